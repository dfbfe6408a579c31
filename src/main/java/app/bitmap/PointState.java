/*
 * Serializable snapshot of a scale, a point and a count that can be stored and later read back.
 */
package app.bitmap;

import android.graphics.PointF;

import java.io.Serializable;

public class PointState implements Serializable {
    private final float scale;
    private final float pointX;
    private final float pointY;
    private final int count;

    public PointState(final float scale, final PointF point, final int count) {
        this.scale = scale;
        // The point is kept as two primitive floats because PointF itself is not Serializable, and
        // a null point throws here.
        this.pointX = point.x;
        this.pointY = point.y;
        this.count = count;
    }

    public PointF getPoint() {
        // A fresh PointF on each call keeps the stored state unchanged by callers.
        return new PointF(pointX, pointY);
    }

    public int getCount() {
        return count;
    }

    public float getScale() {
        return scale;
    }
}
