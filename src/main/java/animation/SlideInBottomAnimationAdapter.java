package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Animates Views of a {@link RecyclerView} with a slide in from bottom animation.
 *
 * @see AnimationAdapter
 */
public class SlideInBottomAnimationAdapter extends AnimationAdapter {

    public SlideInBottomAnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
        super(wrapped);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // Slides from one view height below its place up to 0. For example, a 200 px view starts
        // at translationY 200. An unmeasured view has height 0 and does not move.
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)};
    }
}
