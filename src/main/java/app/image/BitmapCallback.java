/*
 * Receives either a loaded bitmap with its orientation, folder path and name, or an error.
 */
package app.image;

import android.graphics.Bitmap;

import exif.ImageOrientation;

public interface BitmapCallback {
    void onLoaded(Bitmap bitmap, ImageOrientation imageOrientation, String folderPath, String imageName);
    void onError(Exception e);
}
