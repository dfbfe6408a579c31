/*
 * show and hide share the view's animator: hide's 200 ms fade ends by hiding the view, restoring
 * alpha and calling onHidden.
 */
package loading

import android.view.View
import android.widget.LinearLayout

/**
 * Shows a loading overlay at once and fades it out when hidden.
 */
class LoadingHelper {
    fun show(layout: LinearLayout) {
        // Stops a running fade so its end action cannot hide the overlay just shown.
        layout.animate().cancel()
        layout.alpha = 1f
        layout.visibility = View.VISIBLE
    }

    fun hide(layout: LinearLayout, onHidden: () -> Unit) {
        layout.animate().alpha(0f).setDuration(200).withEndAction {
            layout.visibility = View.GONE
            layout.alpha = 1f
            onHidden()
        }
    }
}
