/*
 * A static helper that cannot be instantiated. It restores a view's alpha, scale, translation,
 * rotation and pivot, then resets settings left on its ViewPropertyAnimator.
 */
package animation;

import android.view.View;

/**
 * Puts a recycled item view back in its resting state, so a view whose animation was cut short
 * does not keep a half-faded or shifted look.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void clear(View v) {
        v.setAlpha(1);
        v.setScaleY(1);
        v.setScaleX(1);
        v.setTranslationY(0);
        v.setTranslationX(0);
        v.setRotation(0);
        v.setRotationY(0);
        v.setRotationX(0);
        // Pivot back to the centre of the view, which is where View places it by default.
        v.setPivotY(v.getMeasuredHeight() / 2f);
        v.setPivotX(v.getMeasuredWidth() / 2f);
        // Only the animator's interpolator and start delay are reset. A running animation is not
        // cancelled, and its duration is left as it is.
        v.animate().setInterpolator(null).setStartDelay(0);
    }
}
