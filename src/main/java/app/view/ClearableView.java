/*
 * Custom view that hands drawing to a CanvasRenderer, with a flag that replaces one frame's
 * rendering with a transparent fill.
 */
package app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import app.render.CanvasRenderer;

public class ClearableView extends View {
    private boolean clearPending = false;
    /**
     * The renderer is created in the constructor and lives as long as the view; reset clears its
     * state.
     */
    private CanvasRenderer renderer;

    public ClearableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new CanvasRenderer();
    }

    public void reset() {
        renderer.reset();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public synchronized void draw(final Canvas canvas) {
        if (clearPending) {
            canvas.drawColor(Color.TRANSPARENT);
            // The flag is cleared after one use, so the next draw renders normally again.
            clearPending = false;
        } else {
            renderer.draw(canvas);
        }
    }
}
