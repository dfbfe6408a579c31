/*
 * Renders a row of category tabs and tracks the chosen one by a category string, not by position.
 * Each bind bolds a tab and shows its indicator when its getCategory() contains selectedCategory.
 * A click first tells the listener, then stores the tab's category and rebinds every tab so the
 * highlight moves. A separate selectedIndex and previousIndex pair, moved by setSelectedIndex,
 * refreshes just the old and new positions.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemCategoryTabBinding;

import app.util.PhotoUtils;

import app.listener.CategoryTabClickListener;

import ef.gh.model.CartoonAI;
import ef.gh.model.CategoriesAI;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>{
    private List<CategoriesAI> categories = new ArrayList<>();
    private ArrayList<CartoonAI> cartoons = new ArrayList<>();
    public CategoryTabClickListener listener;
    /**
     * Matching uses String.contains, so a short value can highlight more than one tab. For
     * example, "art" matches both "art" and "popart". The name passed to the constructor must not
     * be null, since contains(null) throws.
     */
    private String selectedCategory;
    /**
     * Stays -1 until setSelectedIndex is first called.
     */
    public int previousIndex = -1;
    public int selectedIndex = 0;

    public CategoryAdapter(ArrayList<CartoonAI> cartoons, ArrayList<CategoriesAI> categories, String name){
        this.cartoons = cartoons;
        this.categories = categories;
        this.selectedCategory = name;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CategoryViewHolder(ItemCategoryTabBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each bind replaces cartoons with a new empty list, and that is the list the click
        // handler passes to the listener.
        this.cartoons = new ArrayList<>();
        CategoriesAI category = categories.get(position);
        holder.binding.categoryName.setText(category.getName());
        // The bold and normal variants are both derived from the view's current typeface, so other
        // font attributes carry over.
        Typeface tf = holder.binding.categoryName.getTypeface();
        Typeface boldTypeface = Typeface.create(tf, Typeface.BOLD);
        Typeface normalTypeface = Typeface.create(tf, Typeface.NORMAL);

        if (category.getCategory().contains(selectedCategory)) {
            holder.binding.categoryName.setTypeface(boldTypeface);
            holder.binding.selectIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.binding.categoryName.setTypeface(normalTypeface);
            holder.binding.selectIndicator.setVisibility(View.GONE);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.binding.getRoot().getLayoutParams();
        int padding = PhotoUtils.dpToPx(8);
        int marginBottom = PhotoUtils.dpToPx(0);
        // The outer tabs get 16 dp on their outside edge and inner sides get 8 dp, with no
        // vertical margin. A single tab widens only its start.
        if (position == 0 || position == categories.size() - 1) {
            int paddingStart = padding;
            int paddingEnd = padding;
            if (position == 0) {
                paddingStart = PhotoUtils.dpToPx(16);
            }
            if (position != 0) {
                paddingEnd = PhotoUtils.dpToPx(16);
            }
            layoutParams.setMargins(paddingStart, marginBottom, paddingEnd, marginBottom);
        } else {
            layoutParams.setMargins(padding, marginBottom, padding, marginBottom);
        }
        holder.binding.getRoot().requestLayout();
        // The handler is reattached on every bind and captures this bind's category and position.
        holder.binding.categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must be called before any tab can be clicked, or this call throws on
                // a null listener.
                CategoryAdapter.this.listener.onCategoryClick(cartoons, category, position);
                Typeface tf2 = holder.binding.categoryName.getTypeface();
                Typeface normalTypeface2 = Typeface.create(tf2, Typeface.NORMAL);
                holder.binding.categoryName.setTypeface(normalTypeface2);
                CategoryAdapter.this.selectedCategory = category.getCategory();
                // Rebinding every tab lets onBindViewHolder re-bold whichever tabs match the new
                // category.
                notifyDataSetChanged();
                Log.d("LOC_DP_STYLE", "namestyle " + CategoryAdapter.this.selectedCategory);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null category list is treated as empty.
        if(categories!=null){
            return categories.size();
        }else{
            return 0;
        }
    }

    public void setListener(CategoryTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * notifyItemChanged is called with the old index first, then the new one. Since selectedIndex starts at 0, the
     * first call passes 0 as the previous index.
     */
    public void setSelectedIndex(int selectedIndex) {
        previousIndex = this.selectedIndex;
        notifyItemChanged(previousIndex);
        this.selectedIndex = selectedIndex;
        notifyItemChanged(this.selectedIndex);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ItemCategoryTabBinding binding;

        public CategoryViewHolder(ItemCategoryTabBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
