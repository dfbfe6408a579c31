package animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An {@link RecyclerView.Adapter} which can animate the
 * views of another Adapter using different {@link Animator}s.
 */
public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Data, item count, ids, view types and holder creation all come from this adapter. This class
     * only adds animation on bind.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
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
     * Wraps the given {@link RecyclerView.Adapter}.
     *
     * @param adapter the {@link RecyclerView.Adapter}
     */
    public AnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.wrappedAdapter = adapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The wrapped adapter binds data first, so the animators start on a filled view.
        wrappedAdapter.onBindViewHolder(holder, position);
        final int adapterPosition = holder.getAdapterPosition();

        // With firstOnly set, positions that were already animated are only reset.
        if (!firstOnly || adapterPosition > lastAnimatedPosition) {
            for (final Animator anim : getAnimators(holder.itemView)) {
                anim.setDuration(duration).start();
                anim.setInterpolator(interpolator);
            }
            // With firstOnly set, this only grows, so scrolling back to earlier items does not
            // replay the animation.
            lastAnimatedPosition = adapterPosition;
        } else {
            ViewHelper.clear(holder.itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Each lifecycle call is forwarded so the wrapped adapter sees the same events as this
        // one.
        super.onViewAttachedToWindow(holder);

        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Here the wrapped adapter is called before this adapter's own handling, unlike the other
        // forwards.
        wrappedAdapter.onViewRecycled(holder);

        super.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The observer is registered on both adapters, so change notifications from either reach
        // it.
        super.registerAdapterDataObserver(observer);

        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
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
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Unregisters from both adapters, mirroring registerAdapterDataObserver.
        super.unregisterAdapterDataObserver(observer);

        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }
};
