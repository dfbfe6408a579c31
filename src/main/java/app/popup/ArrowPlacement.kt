/*
 * Places a popup arrow relative to an anchor, using the screen height in pixels.
 */
package app.popup

import android.content.res.Resources
import popuparrow.ArrowPosition

object ArrowPlacement {
    fun chooseArrowPosition(
        resources: Resources,
        anchorY: Float
    ): ArrowPosition {
        // UP when the anchor sits above the screen's midpoint, otherwise DOWN.
        return if (resources.displayMetrics.heightPixels / 2 > anchorY) ArrowPosition.UP else ArrowPosition.DOWN
    }

    fun computeArrowY(
        resources: Resources,
        anchorTop: Float,
        anchorBottom: Float,
        arrowPosition: ArrowPosition,
        arrowOffset: Int,
        arrowMargin: Int,
        bottomMargin: Int
    ): Int {
        return when (arrowPosition) {
            ArrowPosition.UP -> anchorBottom.toInt() + arrowOffset + arrowMargin
            // Measured from the screen bottom: with height 2000, anchorTop 1500 and bottomMargin
            // 20 the result is 520. Any other position gives 0.
            ArrowPosition.DOWN -> resources.displayMetrics.heightPixels - anchorTop.toInt() + bottomMargin
            else -> 0
        }
    }
}
