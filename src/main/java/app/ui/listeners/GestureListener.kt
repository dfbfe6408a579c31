package app.ui.listeners

import android.view.MotionEvent
import android.view.View

/**
 * GestureListener receives touch events of a View.
 */
interface GestureListener {
    /**
     * View press callback method.
     *
     * @param v View
     * @param event MotionEvent
     */
    fun onViewPressed(v: View, event: MotionEvent)

    /**
     * View release callback method.
     *
     * @param v View
     * @param event MotionEvent
     */
    fun onViewReleased(v: View, event: MotionEvent)

    /**
     * View move callback method.
     *
     * @param v View
     * @param event MotionEvent
     */
    fun onViewMoved(v: View, event: MotionEvent)

    /**
     * View cancel gesture callback method.
     *
     * @param v View
     * @param event MotionEvent
     */
    fun onViewCancelled(v: View, event: MotionEvent)
}
