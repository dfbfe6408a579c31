/*
 * Process-wide singleton holding two key-indexed caches: center-crop rectangles computed from a
 * bitmap's size, and bitmaps rendered from drawables. Each map is guarded by synchronizing on the
 * map itself, so a rect lookup and a bitmap lookup can run at the same time. Entries are never
 * replaced: the first value stored for a key is returned on later calls whatever their other
 * arguments. clearCache empties both maps and drops the singleton, so the next getInstance builds
 * a fresh one.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.util.HashMap;

public class BitmapCache {
    private static volatile BitmapCache INSTANCE;
    private HashMap<Integer, Rect> rectCache = new HashMap<>();
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    public static BitmapCache getInstance() {
        if (INSTANCE == null) {
            synchronized (BitmapCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BitmapCache();
                    INSTANCE.rectCache = new HashMap<>();
                    INSTANCE.bitmapCache = new HashMap<>();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns where the bitmap lands when it is scaled to cover a w-by-h area with its aspect
     * ratio kept and then centered. Example: a 200x100 bitmap with w=h=100 gives
     * scale=max(0.5,1)=1 and left=(100-200)/2=-50, so Rect(-50,0,150,100); the overflow shows up
     * as negative coordinates or values beyond w/h. The cache is keyed only by key, so a later
     * call with another bitmap or size still gets the first result.
     */
    public Rect getCropRect(Bitmap bitmap, int key, int w, int h) {
        synchronized (rectCache) {
            if (!rectCache.containsKey(key)) {
                int srcWidth = bitmap.getWidth();
                int srcHeight = bitmap.getHeight();
                float scale = Math.max((float) w / srcWidth, (float) h / srcHeight);
                float scaledWidth = scale * srcWidth;
                float scaledHeight = scale * srcHeight;
                float left = (w - scaledWidth) / 2;
                float right = left + scaledWidth;
                float top = (h - scaledHeight) / 2;
                float bottom = top + scaledHeight;
                Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
                rectCache.put(key, rect);
            }
            return rectCache.get(key);
        }
    }

    public int dpToPx(Context context, int dp) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());

    }

    public Bitmap drawableToBitmap(Drawable drawable) {
        // When present, a BitmapDrawable's own bitmap object is returned as is, without rendering.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmapFromDrawable = bitmapDrawable.getBitmap();
            if (bitmapFromDrawable != null) {
                return bitmapFromDrawable;
            }
        }
        final Bitmap bitmap;
        // Drawables without a positive intrinsic size, such as a plain color drawable that reports
        // -1, are rendered into a 1x1 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public Bitmap getCachedBitmap(int key, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        synchronized (bitmapCache) {
            System.out.println("BitmapUtils->hashMapBitmap" + bitmapCache.containsKey(key) + key);
            if (!bitmapCache.containsKey(key)) {
                System.out.println("BitmapUtils->hashMapBitmap" + key);
                bitmapCache.put(key, drawableToBitmap(drawable));
            }
            return bitmapCache.get(key);
        }
    }

    /**
     * Bitmaps and rects already handed out stay valid. After INSTANCE is set to null, a caller
     * still holding this object keeps using maps that the next getInstance no longer shares.
     */
    public void clearCache() {
        synchronized (bitmapCache) {
            bitmapCache.clear();
        }
        synchronized (rectCache) {
            rectCache.clear();
        }
        INSTANCE = null;
        System.out.println("BitmapUtils->" + bitmapCache + rectCache);
    }

    /**
     * Fills the bitmap cache for key by delegating to getCachedBitmap.
     */
    public void cacheBitmap(Drawable drawable, int key, int w, int h) {
        getCachedBitmap(key, drawable);
    }
}
