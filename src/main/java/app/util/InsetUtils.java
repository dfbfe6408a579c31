package app.util;

import android.app.Activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Reads system-bar insets of an activity's window.
 */
public class InsetUtils {
    /**
     * The navigation bar's bottom inset in px, or 0 when the window has no insets yet.
     */
    public static int getBottomInset(Activity activity) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (insets == null) {
            return 0;
        }
        return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
    }
}
