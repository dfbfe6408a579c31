package dialog;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.PhotoUtils;

import com.bumptech.glide.Glide;

import java.util.logging.Logger;

/**
 * Downloads a result image and saves it to the gallery. PhotoUtils.pendingUri is cleared when a
 * save starts and set to the saved file once it is written, so callers can wait on it.
 */
public class ImageSaver {
    private final Context context;
    private final Logger logger = Logger.getLogger(ImageSaver.class.getName());
    private String imageUri;

    public ImageSaver(Context context) {
        this.context = context;
    }

    public void setImageUri(String url) {
        this.imageUri = url;
    }

    /**
     * Blocks while downloading, so it must run off the main thread. The url given to
     * setImageUri, when there is one, wins over the argument.
     */
    public void save(String url, String namePrefix) {
        PhotoUtils.pendingUri = null;
        String source = imageUri != null ? imageUri : url;
        try {
            Bitmap bitmap = Glide.with(context).asBitmap().load(source).submit().get();
            PhotoUtils.pendingUri = PhotoUtils.saveBitmapToGallery(context, bitmap, "png", namePrefix);
        } catch (Exception e) {
            logger.warning("save failed for " + source + ": " + e);
        }
    }
}
