// Stand-in for Google's native-ads TemplateView (outside code that can't be had here): a frame
// that shows a native ad as a plain placeholder, styled by the project's tooltip.TooltipStyle.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import tooltip.TooltipStyle;

public class TemplateView extends FrameLayout {

    private TooltipStyle styles;
    private TextView placeholder;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TooltipStyle styles) {
        this.styles = styles;
        applyStyles();
    }

    /**
     * Google's TemplateView fills a template of headline, body, icon, media and call to action;
     * this stub shows only the headline.
     */
    public void setNativeAd(NativeAd nativeAd) {
        if (placeholder == null) {
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
            placeholder = new TextView(getContext());
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setPadding(padding, padding, padding, padding);
            placeholder.setBackgroundColor(Color.LTGRAY);
            placeholder.setTextColor(Color.DKGRAY);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        placeholder.setText("Ad · " + nativeAd.getHeadline());
        applyStyles();
    }

    /** TooltipStyle has no setters, so any of its values may be unset (null or 0). */
    private void applyStyles() {
        if (styles == null) {
            return;
        }
        if (styles.getBackground() != null) {
            setBackground(styles.getBackground());
        }
        if (placeholder == null) {
            return;
        }
        if (styles.getTitleBackground() != null) {
            placeholder.setBackground(styles.getTitleBackground());
        }
        if (styles.getTitleTypeface() != null) {
            placeholder.setTypeface(styles.getTitleTypeface());
        }
        if (styles.getTitleSize() > 0) {
            placeholder.setTextSize(styles.getTitleSize());
        }
        if (styles.getTitleColor() != null) {
            placeholder.setTextColor(styles.getTitleColor());
        }
    }
}
