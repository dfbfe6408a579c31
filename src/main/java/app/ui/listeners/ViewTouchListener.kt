package app.ui.listeners

import android.view.MotionEvent
import android.view.View

/**
 * ViewTouchListener is a touch listener.
 */
interface ViewTouchListener {
    /**
     * Callback for touch event on View
     *
     * @param v View
     * @param event MotionEvent
     */
    fun onViewTouched(v: View, event: MotionEvent)
}
