/*
 * Fades list items in as they are bound: AnimationAdapter calls getAnimators for each view it
 * animates, then starts the returned animators with its own duration and interpolator.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Animates Views of a {@link RecyclerView} with an alpha in animation.
 */
public class AlphaInAnimationAdapter extends AnimationAdapter {
    private final float initialAlpha;

    public AlphaInAnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
        // The default initial alpha of 0 makes each animated item start fully transparent.
        this(wrapped, 0);
    }

    public AlphaInAnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped, float initialAlpha) {
        super(wrapped);
        this.initialAlpha = initialAlpha;
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", initialAlpha, 1)};
    }

}
