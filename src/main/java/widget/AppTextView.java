/*
 * Each constructor lets the base TextView apply its XML attributes first, then swaps in the
 * Urbanist typeface that matches the style those attributes set.
 */
package widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.font.UrbanistFonts;

/**
 * A TextView in the app's Urbanist font. The weight set in XML (textStyle) picks the matching
 * Urbanist file; if the font asset cannot be loaded, the default typeface stays.
 */
public class AppTextView extends AppCompatTextView {

    public AppTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        Typeface current = getTypeface();
        // getStyle gives the bold and italic bits from textStyle, for example Typeface.BOLD for a
        // bold textStyle; with no typeface yet, NORMAL is assumed.
        int currentStyle = current != null ? current.getStyle() : Typeface.NORMAL;
        Typeface typeface = UrbanistFonts.getTypeface(context, currentStyle);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
