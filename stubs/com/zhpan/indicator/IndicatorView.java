// Stand-in for zhpan's ViewPagerIndicator IndicatorView (outside code that can't be had here): a
// row of dots, the current page's dot wider and darker, following a ViewPager2.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dotSize;
    private final float gap;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotSize = 8 * density;
        gap = 6 * density;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        // Only page selection is followed, so the wide dot jumps from page to page; the library's
        // IndicatorView also follows the pager's scroll offsets and slides it between pages.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidate();
            }
        });
        if (viewPager.getAdapter() != null) {
            pageSize = viewPager.getAdapter().getItemCount();
            currentPosition = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private float selectedWidth() {
        return dotSize * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageSize <= 0 ? 0 : selectedWidth() + (pageSize - 1) * (dotSize + gap);
        setMeasuredDimension(
                resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < pageSize; i++) {
            boolean selected = i == currentPosition;
            float width = selected ? selectedWidth() : dotSize;
            paint.setColor(selected ? Color.parseColor("#FF3D5AFE") : Color.parseColor("#FFCCCCCC"));
            rect.set(x, top, x + width, top + dotSize);
            canvas.drawRoundRect(rect, dotSize / 2, dotSize / 2, paint);
            x += width + gap;
        }
    }
}
