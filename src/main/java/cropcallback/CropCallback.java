package cropcallback;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * What CropView tells its owner: the crop was left (onCropStart) or finished (onCropDone).
 */
public interface CropCallback {
    void onCropStart(Rect cropRect);

    void onCropDone(Bitmap bitmap, Rect cropRect);
}
