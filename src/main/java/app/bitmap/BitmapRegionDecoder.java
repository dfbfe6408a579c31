/*
 * Contract for decoders that read an image's size from a Uri and then decode sampled rectangles of
 * it until released.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface BitmapRegionDecoder {
    Point getImageSize(final Context context, final Uri uri) throws Exception;
    Bitmap decodeRegion(final Rect sRect, final int sampleSize);
    boolean isReady();
    void release();
}
