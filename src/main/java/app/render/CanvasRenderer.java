/*
 * Holds one reusable Path and a black stroke Paint with round joins and caps and a width of 4.
 * draw renders that path onto whatever canvas it is given.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws the strokes held in its path; reset empties the path, so the next draw shows nothing.
 */
public class CanvasRenderer {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CanvasRenderer() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width is in canvas units, so a scaled canvas scales the stroke as well.
        paint.setStrokeWidth(4f);
    }

    public void reset() {
        path.reset();
    }

    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
