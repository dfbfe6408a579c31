/*
 * Reports a tap to an optional callback when a finger lifts within touchSlop pixels of where it
 * went down, on both axes.
 */
package app.popup

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class TapSlopListener(private val touchSlop: Int = 10) : View.OnTouchListener {
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var tapListener: ((View, Float, Float) -> Unit)? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Consuming the down event lets this view receive the matching up event.
                true
            }
            MotionEvent.ACTION_UP -> {
                // The check is inclusive: with slop 10, a down at (100,100) and an up at (108,95)
                // count as a tap, while an up at (111,100) does not.
                if (isWithinSlop(downX, event.x, downY, event.y)) {
                    tapListener?.invoke(v, event.x, event.y)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    private fun isWithinSlop(x1: Float, x2: Float, y1: Float, y2: Float): Boolean {
        val dx = abs(x1 - x2)
        val dy = abs(y1 - y2)
        return dx <= touchSlop && dy <= touchSlop
    }

    /**
     * Passing null stops tap reports.
     */
    fun setTapListener(tapListener: ((View, Float, Float) -> Unit)?) {
        this.tapListener = tapListener
    }
}
