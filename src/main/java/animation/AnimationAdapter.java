package animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An {@link RecyclerView.h_2} which can animate the
 * views of another Adapter using different {@link Animator}s.
 */
public abstract class AnimationAdapter extends RecyclerView.h_2<RecyclerView.d0_2> {
    /**
     * Data, item count, ids, view types and holder creation all come from this adapter. This class
     * only adds animation on bind.
     */
    private RecyclerView.h_2<RecyclerView.d0_2> wrappedAdapter;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Animator.setDuration takes milliseconds, so each item animates for 250 ms.
     */
    private int duration = 250;
    /**
     * Starts at -1 so position 0 counts as not yet animated on the first bind.
     */
    private int lastAnimatedPosition = -1;
    /**
     * True by default: each position animates only the first time it is bound while scrolling
     * forward.
     */
    private boolean firstOnly = true;

    /**
     * Wraps the given {@link RecyclerView.h_2}.
     *
     * @param adapter the {@link RecyclerView.h_2}
     */
    public AnimationAdapter(RecyclerView.h_2<RecyclerView.d0_2> adapter) {
        this.wrappedAdapter = adapter;
    }

    @Override
    public void q(RecyclerView.d0_2 holder, int position) {
        // The wrapped adapter binds data first, so the animators start on a filled view.
        wrappedAdapter.q(holder, position);
        final int adapterPosition = holder.k();

        // With firstOnly set, positions that were already animated are only reset.
        if (!firstOnly || adapterPosition > lastAnimatedPosition) {
            for (final Animator anim : getAnimators(holder.a)) {
                anim.setDuration(duration).start();
                anim.setInterpolator(interpolator);
            }
            // With firstOnly set, this only grows, so scrolling back to earlier items does not
            // replay the animation.
            lastAnimatedPosition = adapterPosition;
        } else {
            d_2.a(holder.a);
        }
    }

    @Override
    public long h(int position) {
        return wrappedAdapter.h(position);
    }

    @Override
    public int i(int position) {
        return wrappedAdapter.i(position);
    }

    @Override
    public RecyclerView.d0_2 s(ViewGroup parent, int viewType) {
        return wrappedAdapter.s(parent, viewType);
    }

    @Override
    public void v(RecyclerView.d0_2 holder) {
        // Each lifecycle call is forwarded so the wrapped adapter sees the same events as this
        // one.
        super.v(holder);

        wrappedAdapter.v(holder);
    }

    @Override
    public void w(RecyclerView.d0_2 holder) {
        super.w(holder);

        wrappedAdapter.w(holder);
    }

    @Override
    public void x(RecyclerView.d0_2 holder) {
        // Here the wrapped adapter is called before this adapter's own handling, unlike the other
        // forwards.
        wrappedAdapter.x(holder);

        super.x(holder);
    }

    @Override
    public void y(RecyclerView.j_2 observer) {
        // The observer is registered on both adapters, so change notifications from either reach
        // it.
        super.y(observer);

        wrappedAdapter.y(observer);
    }

    @Override
    public int g() {
        return wrappedAdapter.g();
    }

    @Override
    public void p(RecyclerView recyclerView) {
        super.p(recyclerView);

        wrappedAdapter.p(recyclerView);
    }

    /**
     * This method receives after the {@link View}
     * for the list item the {@link AnimationAdapter} wraps
     * was created and returns an array of all
     * necessary animators which will be started.
     *
     * @param view The {@link View} to animate.
     * @return The {@link Animator}s to animate the {@link View}
     */
    protected abstract Animator[] getAnimators(View view);

    @Override
    public void t(RecyclerView recyclerView) {
        super.t(recyclerView);

        wrappedAdapter.t(recyclerView);
    }

    @Override
    public void A(RecyclerView.j_2 observer) {
        // Unregisters from both adapters, mirroring y.
        super.A(observer);

        wrappedAdapter.A(observer);
    }
};
