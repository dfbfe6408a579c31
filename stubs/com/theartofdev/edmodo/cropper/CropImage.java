// Stand-in for CropImage of Android-Image-Cropper 2.x (com.theartofdev.edmodo.cropper), outside code that
// can't be had here. Only the oval mask helper is used.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class CropImage {
    private CropImage() {
    }

    /** A copy of the bitmap with everything outside its inscribed oval made transparent. */
    public static Bitmap toOvalBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawOval(new RectF(0, 0, width, height), paint);
        // The input bitmap stays usable here; the real toOvalBitmap recycles it.
        return output;
    }
}
