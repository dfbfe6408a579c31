/*
 * Installs an OnTouchListener that passes only ACTION_UP events to the listener and consumes every
 * event, so the view's own click handling never sees the touch.
 */
package el;

import android.view.MotionEvent;
import android.view.View;

import app.ui.listeners.ViewTouchListener;

/**
 * Turns a completed touch on a view into a ViewTouchListener call.
 */
public final class TouchListenerHelper {
    private TouchListenerHelper() {
    }

    public static void setTouchListener(View view, ViewTouchListener listener) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onViewTouched(v, event);
            }
            return true;
        });
    }
}
