package cropoptions;

import android.graphics.Bitmap;

/**
 * Receives the bitmap a CropFragment cropped.
 */
public interface CropResultCallback {
    void onBitmapUpdated(Bitmap bitmap);
}
