/*
 * Kotlin extension helpers for views: one finds the activity behind a view's context, the other
 * reads the status bar height as a negative offset.
 */
package app.popup

import android.content.ContextWrapper
import android.view.View
import android.app.Activity

fun View.findHostActivity(): Activity? {
    var context = this.context
    // A view's context may wrap the activity, so the chain is unwrapped; null if none matches.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Reads the platform dimension named status_bar_height. getIdentifier returns 0 if that resource
 * is absent, and getDimensionPixelSize then throws.
 */
fun View.getStatusBarOffset(): Int {
    // Negated, so callers get an upward offset.
    return -this.resources.getDimensionPixelSize(
        this.resources.getIdentifier(
            "status_bar_height", "dimen",
            "android"
        )
    )
}
