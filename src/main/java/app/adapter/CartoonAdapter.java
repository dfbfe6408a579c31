/*
 * Shows CartoonAI styles as tiles sized to about half the screen width, each with an image, a
 * name, a pro badge and an optional Lottie animation. The badge rule combines the premium set
 * through setPremium, the style's own premium flag, PhotoUtils.isSaved, and the credits compared
 * with lastScanTime. Both setters rebind all rows. When a style has a Lottie URL, the animation
 * plays, and the card view is shown once the animation starts; otherwise the card view is hidden.
 */
package app.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemCartoonAi2Binding;

import app.util.PhotoUtils;

import com.bumptech.glide.Glide;

import ef.gh.model.CartoonAI;
import ef.gh.model.Premium;

import java.util.ArrayList;
import java.util.List;

public class CartoonAdapter extends RecyclerView.Adapter<CartoonAdapter.CartoonViewHolder>{
    private List<CartoonAI> cartoons = new ArrayList<>();
    private Context context;
    private Integer credits = 0;
    private Premium premium;

    public CartoonAdapter(Context context, List<CartoonAI> cartoons) {
        this.context = context;
        this.cartoons = cartoons;
    }

    @Override
    public CartoonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CartoonViewHolder(ItemCartoonAi2Binding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(CartoonViewHolder holder, final int position) {
        CartoonAI cartoon = cartoons.get(position);
        // A bitmap on the model wins; otherwise Glide loads the icon.
        if (cartoon.getBitmap() != null) {
            Log.i("CartoonAdapter", "CartoonAdapter: " + cartoon.getIcon());
            holder.binding.itemImage.setImageBitmap(cartoon.getBitmap().getBitmap());
        } else {
            Glide.with(context).load(cartoon.getIcon()).into(holder.binding.itemImage);
        }

        if (premium == null && cartoon.isPremium() && PhotoUtils.isSaved) {
            holder.binding.headerPro.setVisibility(View.VISIBLE);
        } else {
            holder.binding.headerPro.setVisibility(View.GONE);
        }
        // With a premium set, the badge is always hidden. Without one, it shows for a premium style
        // as above, or when lastScanTime is positive and credits reach it. credits is unboxed here,
        // so setCredits must never receive null.
        if (premium == null) {
            if (cartoon.isPremium() && PhotoUtils.isSaved || PhotoUtils.lastScanTime > 0 && credits >= PhotoUtils.lastScanTime) {
                holder.binding.headerPro.setVisibility(View.VISIBLE);
            } else {
                holder.binding.headerPro.setVisibility(View.GONE);
            }
        } else {
            holder.binding.headerPro.setVisibility(View.GONE);
        }
        holder.binding.nameText.setText(cartoon.getName());
        // A null or empty Lottie URL takes the else branch and hides the card view, so a recycled
        // holder does not keep a card shown for an earlier item.
        if (cartoon.getLottie() != null && !cartoon.getLottie().isEmpty()) {
            Log.i("TAG", "lottie: " + cartoon.getLottie());
            holder.binding.lottieView.setAnimationFromUrl(cartoon.getLottie());
            holder.binding.lottieView.playAnimation();
            // Listeners are cleared before one is added, so rebinding a recycled holder does not
            // stack a listener from each earlier bind.
            holder.binding.lottieView.removeAllAnimatorListeners();
            // Only onAnimationStart acts, so the card view turns visible when playback begins
            // rather than at bind time.
            holder.binding.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Log.i("TAG", "lottie repeate: ");
                    holder.binding.cardView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            holder.binding.cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return cartoons.size();
    }

    public void setCredits(Integer credits) {
        this.credits = credits;
        notifyDataSetChanged();
    }

    public void setPremium(Premium premium) {
        this.premium = premium;
        notifyDataSetChanged();
    }

    public class CartoonViewHolder extends RecyclerView.ViewHolder {
        ItemCartoonAi2Binding binding;

        public CartoonViewHolder(ItemCartoonAi2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The size is set on rootFrame, not on the root. For example, on a 1080 px screen
            // where dpToPx(10) is 30, the width is 510 and the height is int(510 × 1.3) = 663.
            ViewGroup.LayoutParams layoutParams = binding.rootFrame.getLayoutParams();
            layoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - PhotoUtils.dpToPx(10);
            layoutParams.height = (int) (layoutParams.width * 1.3);
            binding.rootFrame.requestLayout();
        }
    }
}
