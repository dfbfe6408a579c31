/*
 * Picks an Urbanist font asset path for a Typeface style constant and loads it from the app's
 * assets. Each loaded Typeface is kept in a static map keyed by that path, so each file is read
 * once per process.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class UrbanistFonts {
    private static HashMap<String, Typeface> typefaceCache;

    static {
        typefaceCache = new HashMap<>();
    }
    private static Typeface loadTypeface(String font, Context context) {
        Typeface cachedTypeface = typefaceCache.get(font);
        if (cachedTypeface == null) {
            try {
                cachedTypeface = Typeface.createFromAsset(context.getAssets(), font);
            } catch (Exception e) {
                // A failed load is not cached, so the next call with the same path tries again.
                return null;
            }
            typefaceCache.put(font, cachedTypeface);
        }
        return cachedTypeface;
    }

    public static Typeface getTypeface(Context context, int style) {

        return switch (style) {
            case Typeface.BOLD_ITALIC ->
                    loadTypeface("fonts/Urbanist-BoldItalic.ttf", context);
            case Typeface.BOLD -> loadTypeface("fonts/Urbanist-Bold.ttf", context);
            case Typeface.ITALIC -> loadTypeface("fonts/Urbanist-Italic.ttf", context);
            // Any other style value, NORMAL included, gets the regular face.
            default -> loadTypeface("fonts/Urbanist-Regular.ttf", context);
        };
    }
}
