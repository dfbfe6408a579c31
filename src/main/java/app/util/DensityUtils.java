/*
 * Converts dp to whole pixels using the system display density, rounding half up.
 */
package app.util;

import android.content.res.Resources;

public class DensityUtils {
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
