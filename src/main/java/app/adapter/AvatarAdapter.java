/*
 * Shows a list of CartoonAI styles as cards, each with an image, an optional name strip and a pro
 * badge. The source string fixes the card size in the holder and also the side margins and
 * name-strip visibility in onBindViewHolder; "home" and "aiavatar_result" get their own layouts.
 * The premium and credits values start unset and zero and arrive later through their setters, and
 * each setter rebinds every row so the badge rule is re-run. The first and last items get wider
 * outer margins.
 */
package app.adapter;

import aistudio.aiheadshot.aiart.R;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemCartoonAi3Binding;

import app.util.PhotoUtils;

import com.bumptech.glide.Glide;

import ef.gh.model.CartoonAI;
import ef.gh.model.CategoriesAI;
import ef.gh.model.Premium;

import java.util.ArrayList;
import java.util.List;

public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>{
    private List<CartoonAI> cartoons = new ArrayList<>();
    private List<CategoriesAI> categories = new ArrayList<>();
    private Context context;
    private Premium premium;
    private Integer credits = 0;
    private String source;

    public AvatarAdapter(Context context, List<CartoonAI> cartoons, List<CategoriesAI> categories, String source) {
        this.context = context;
        this.cartoons = cartoons;
        this.categories = categories;
        this.source = source;
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AvatarViewHolder(ItemCartoonAi3Binding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, final int position) {
        CartoonAI cartoon = cartoons.get(position);

        // A ready bitmap on the model is used first, and only otherwise is the icon loaded through
        // Glide, so a locally produced image takes precedence over the remote icon.
        if (cartoon.getBitmap() != null) {
            holder.binding.itemImage.setImageBitmap(cartoon.getBitmap().getBitmap());
        } else {
            Glide.with(context).load(cartoon.getIcon()).into(holder.binding.itemImage);
        }
        // The 2 dp value is the vertical margin for every card and the default side margin; the
        // result screen widens only the sides to 6 dp.
        int padding = PhotoUtils.dpToPx(2);
        int paddingStart = padding;
        int paddingEnd = padding;
        if(source.equals("aiavatar_result")) {
            paddingStart = PhotoUtils.dpToPx(6);
            paddingEnd = PhotoUtils.dpToPx(6);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.binding.root.getLayoutParams();
        // The first item widens its start margin and the last widens its end margin to 14 dp. In a
        // one-item list only the start is widened, because the second check is position != 0. For
        // example, with five result cards, position 4 gets 6 dp start and 14 dp end.
        if (position == 0 || position == cartoons.size() - 1) {
            int paddingStart_ = paddingStart;
            int paddingEnd_ = paddingEnd;
            if (position == 0) {
                paddingStart_ = PhotoUtils.dpToPx(14);
            }
            if (position != 0) {
                paddingEnd_ = PhotoUtils.dpToPx(14);
            }
            layoutParams.setMargins(paddingStart_, padding, paddingEnd_, padding);
        } else {
            layoutParams.setMargins(paddingStart, padding, paddingEnd, padding);
        }
        // Margins are changed on existing layout params, so a new layout pass is requested for a
        // recycled holder to pick them up.
        holder.binding.root.requestLayout();
        // Both branches set all three styles, so a recycled holder never keeps the look of a
        // previously selected card.
        if (cartoon.isSelected()) {
            holder.binding.root.setBackground(context.getDrawable(R.drawable.bg_item_ai_avatar_selected));
            holder.binding.nameContainer.setBackground(context.getDrawable(R.drawable.bg_item_ai_avatar_bottom_selected));
            holder.binding.styleText.setTextColor(context.getColor(R.color.text_secondary));
        } else {
            holder.binding.root.setBackground(context.getDrawable(R.color.transparent));
            holder.binding.nameContainer.setBackground(context.getDrawable(R.drawable.bg_item_ai_avatar_bottom));
            holder.binding.styleText.setTextColor(context.getColor(R.color.text_primary));
        }
        holder.binding.nameText.setText(cartoon.getName());
        // The badge needs no premium, a positive lastScanTime and credits at or above it. For
        // example, lastScanTime 3 with credits 5 shows it and credits 2 hides it. credits is
        // unboxed here, so it must not be null.
        if (premium == null && PhotoUtils.lastScanTime > 0 && credits >= PhotoUtils.lastScanTime) {
            holder.binding.headerPro.setVisibility(View.VISIBLE);
        } else {
            holder.binding.headerPro.setVisibility(View.GONE);
        }
        // The name strip appears only for the two named sources and a non-null name; "home" also
        // sets the style text to size 16.
        if((source.equals("home") || source.equals("aiavatar_result")) && cartoon.getName() != null) {
            holder.binding.nameContainer.setVisibility(View.VISIBLE);
            holder.binding.styleText.setText(cartoon.getName());
            if(source.equals("home")) {
                holder.binding.styleText.setTextSize(16);
            }
        } else {
            holder.binding.nameContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return cartoons.size();
    }

    /**
     * Replaces the count used by the badge rule and rebinds all rows.
     */
    public void setCredits(Integer credits) {
        this.credits = credits;
        notifyDataSetChanged();
    }

    /**
     * Any non-null premium hides every badge on the next rebind.
     */
    public void setPremium(Premium premium) {
        this.premium = premium;
        notifyDataSetChanged();
    }

    /**
     * Inner (non-static) so the constructor can read the adapter's source when sizing.
     */
    public class AvatarViewHolder extends RecyclerView.ViewHolder {
        ItemCartoonAi3Binding binding;

        public AvatarViewHolder(ItemCartoonAi3Binding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Sizes come from the full screen width via Resources.getSystem(), not from the
            // parent's width.
            ViewGroup.LayoutParams layoutParams = binding.root.getLayoutParams();
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            // Checked once, when the holder is created, so later changes to isTablet do not
            // resize existing holders. For example, on a 1080 px screen: tablet gives 120×144,
            // home 308×400, and result 207×269.
            if (PhotoUtils.isTablet) {
                layoutParams.width = displayMetrics.widthPixels / 9;
                layoutParams.height = (int) (layoutParams.width * 1.2);
            } else if(source.equals("home")) {
                layoutParams.width = (int) (displayMetrics.widthPixels / (3.5));
                layoutParams.height = (int) (layoutParams.width * 1.3);
            } else if(source.equals("aiavatar_result")){
                binding.itemImage.setCornerRadius(PhotoUtils.dpToPx(12));
                layoutParams.width = (int) (displayMetrics.widthPixels / (5.2));
                layoutParams.height = (int) (layoutParams.width * 1.3);
            } else {
                layoutParams.width = (int) (displayMetrics.widthPixels / (3.5));
                layoutParams.height = (int) (layoutParams.width * 1.2);
            }
            binding.root.requestLayout();
        }
    }
}
