/*
 * Contract for decoding a whole Bitmap from a Uri.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface UriBitmapDecoder {
    Bitmap decode(final Context context, final Uri uri) throws Exception;
}
