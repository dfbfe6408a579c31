/*
 * Animates a view's layout width by writing a linearly interpolated value into its layout params
 * on each frame and requesting layout: going from 100 to 300, interpolated time 0.5 gives 200.
 * willChangeBounds returns true because the view's size changes.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class WidthAnimation extends Animation {
    private View view;
    private int startWidth;
    private int endWidth;

    public WidthAnimation(View view,int startWidth,int endWidth){
        this.view = view;
        this.endWidth = endWidth;
        this.startWidth = startWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newWidth = startWidth + (int) ((endWidth - startWidth) * interpolatedTime);

        view.getLayoutParams().width = newWidth;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
