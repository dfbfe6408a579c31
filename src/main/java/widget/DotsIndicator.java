package widget;

import aistudio.aiheadshot.aiart.R;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of round dots, one per slide, that follows a looping ViewPager2. The pager holds
 * count + 2 pages: page 0 repeats the last slide and page count + 1 the first.
 */
public class DotsIndicator extends LinearLayout {
    private final int dotSize;
    private final int dotMargin;
    private final int selectedColor;
    private final int color;

    private ViewPager2 pager;
    private ViewPager2.OnPageChangeCallback pageCallback;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // 8 dp dots with 4 dp side margins; at density 2.0 that is 16 px and 8 px, so each dot
        // takes 32 px of width.
        dotSize = Math.round(8 * density);
        dotMargin = Math.round(4 * density);
        selectedColor = ContextCompat.getColor(context, R.color.button_primary);
        color = ContextCompat.getColor(context, R.color.text_gray);
    }

    /**
     * Draws count dots and marks the one of the pager's current page. Attaching again replaces
     * the dots and stops following the previous pager.
     */
    public void attachTo(ViewPager2 pager, int count) {
        if (this.pager != null) {
            this.pager.unregisterOnPageChangeCallback(pageCallback);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            // Each dot gets its own drawable, so select can recolor one without affecting the
            // others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            addView(dotView, params);
        }
        this.pager = pager;
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // count is captured here, so the mapping stays tied to the count passed to this
                // attach.
                select(toDot(position, count));
            }
        };
        pager.registerOnPageChangeCallback(pageCallback);
        // Registering does not report the current page, so it is marked here.
        select(toDot(pager.getCurrentItem(), count));
    }

    // For example, with 3 slides pages 0..4 give dots 2, 0, 1, 2, 0.
    private static int toDot(int page, int count) {
        if (page == 0) {
            return count - 1;
        }
        if (page == count + 1) {
            return 0;
        }
        return page - 1;
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because attachTo gives every child a GradientDrawable background; an
            // index of -1, or of count or more, leaves every dot unselected.
            GradientDrawable dot = (GradientDrawable) getChildAt(i).getBackground();
            dot.setColor(i == index ? selectedColor : color);
        }
    }
}
