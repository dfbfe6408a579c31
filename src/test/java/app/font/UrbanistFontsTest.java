/*
 * Checks that UrbanistFonts caches one Typeface per style. Asking twice for bold returns the same
 * instance, while bold italic and italic each get a different one. An unknown style value, 99, is
 * expected to fall back to the same instance as normal.
 */
package app.font;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrbanistFontsTest {
    @Test
    public void eachStyleLoadsItsOwnAssetOnce() {
        Context context = RuntimeEnvironment.getApplication();
        Typeface bold = UrbanistFonts.getTypeface(context, Typeface.BOLD);
        assertNotNull(bold);
        assertSame(bold, UrbanistFonts.getTypeface(context, Typeface.BOLD));
        assertNotSame(bold, UrbanistFonts.getTypeface(context, Typeface.BOLD_ITALIC));
        assertNotSame(bold, UrbanistFonts.getTypeface(context, Typeface.ITALIC));
        // Both sides go through the cache, so sameness means 99 maps onto the normal entry rather
        // than loading a copy.
        assertSame(UrbanistFonts.getTypeface(context, 99), UrbanistFonts.getTypeface(context, Typeface.NORMAL));
    }
}
