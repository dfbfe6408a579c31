/*
 * Compound view that inflates a before/after slider layout with title and description text, and
 * forwards drawables, levels, animation and vibration settings to the inner slider view. Initial
 * left and right drawables come from XML attributes and are applied at level 0 during
 * construction. setSize adjusts the title's text size, alignment, padding and background for two
 * named sizes.
 */
package app.preview;

import aistudio.aiheadshot.aiart.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.ItemBeforeAfterSlideBinding;

public class SlideBeforeAfterView extends FrameLayout {
	private Drawable beforeDrawable;
	private Drawable afterDrawable;

	private ItemBeforeAfterSlideBinding binding;

	public SlideBeforeAfterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		// The layout is attached to this FrameLayout, and the binding must exist before any setter
		// below runs.
		binding = ItemBeforeAfterSlideBinding.inflate(layoutInflater, this, true);

		final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlideBeforeAfterView, 0, 0);
		try {
			// attribute indices of the left and right drawables
			beforeDrawable = typedArray.getDrawable(R.styleable.SlideBeforeAfterView_sbav11_leftDrawable);
			afterDrawable = typedArray.getDrawable(R.styleable.SlideBeforeAfterView_sbav12_rightDrawable);
		} finally {
			// The TypedArray is recycled in finally, so it is returned even if reading a drawable
			// throws.
			typedArray.recycle();
		}
		// Either attribute may be absent, in which case a null drawable is passed on.
		setLeftDrawable(beforeDrawable, 0);
		setRightDrawable(afterDrawable, 0);
	}

	/**
	 * True once the slide animation has ended and the slider shows its arrow.
	 */
	public boolean isReady() {
		return binding.view.isReady();
	}

	/**
	 * Only a positive duration starts the slide animation; zero or a negative duration does nothing.
	 * A null duration throws on unboxing.
	 */
	public void animateSlide(Integer duration, Boolean moveRight, app.slider.SlideBeforeAfterView.AnimationCallback animationCallback) {
		if(duration > 0) {
			binding.view.animateSlide(duration, moveRight, animationCallback);
		}
	}

	public void setLeftDrawable(final Drawable drawable, final int level) {
		beforeDrawable = drawable;
		// Left levels are multiples of ten, and right levels are the same plus one, so for level 2
		// the left gets 20 and the right gets 21.
		binding.view.setLevelLeft(10 * level);
		binding.view.setDrawableLeft(drawable);
	}

	public void setRightDrawable(Drawable drawable, int level) {
		afterDrawable = drawable;
		binding.view.setLevelRight(10 * level + 1);
		binding.view.setDrawableRight(drawable);
	}

	public void setDesContent(String value) {
		binding.tvDesc.setText(value);
	}

	public void setLockVibrate(boolean value) {
		binding.view.setLockVibrate(value);
	}

	public void setSize(String size) {
		// Only "large" and "xlarge" change anything; other strings are ignored, and a null size
		// throws.
		if(size.equals("large") || size.equals("xlarge")) {
			// The numbers are in scaled pixels, the default unit of setTextSize.
			binding.tvTitle.setTextSize(size.equals("large") ? 24 : 32);
			binding.tvTitle.setGravity(Gravity.LEFT);

			float dp = size.equals("large") ? 12 : 20;
			// The dp value is converted to pixels for the current density; for example, 12dp at
			// density 2.0 gives 24px, and the bottom padding is half of that, 12px.
			float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getContext().getResources().getDisplayMetrics());
			binding.tvTitle.setPadding((int)pixels, (int)pixels,(int)pixels, (int)pixels / 2);
			if(size.equals("xlarge")) {
				// Only the xlarge size gets the gradient background; large keeps whatever
				// background the title already had.
				binding.tvTitle.setBackground(this.getContext().getDrawable(R.drawable.bg_gradient_auto_slider));
			}
		}
	}

	public void setTitleContent(String value) {
		binding.tvTitle.setText(value);
	}
}
