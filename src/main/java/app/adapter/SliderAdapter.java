/*
 * Feeds onboarding pages, each showing a before/after comparison built from two drawable
 * resources. Items are appended one at a time through addItem, and each append rebinds the whole
 * list. Binding gives each item a reference to the slider view it is drawn in, through
 * setBeforeAfterSlider.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OnboardingSliderItemBinding;

import ef.gh.model.SliderItem;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder>{
    private List<SliderItem> items = new ArrayList<>();
    private Context context;

    public SliderAdapter(Context context){
        this.context = context;
    }

    /**
     * notifyDataSetChanged rebinds every page, not just the appended one.
     */
    public void addItem(SliderItem sliderItem){
        this.items.add(sliderItem);
        notifyDataSetChanged();
    }

    /**
     * The index must be within 0 to size − 1, or List.get throws.
     */
    public SliderItem getItem(int index){
        return this.items.get(index);
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SliderViewHolder(OnboardingSliderItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, final int position) {
        Log.i("onBindViewHolder ", "pos: " + position);
        SliderItem item = items.get(position);
        // Both sides are passed the item id along with the drawables resolved from its resource
        // ids.
        holder.binding.onboardBanner.setLeftDrawable(ContextCompat.getDrawable(context, item.getImageBeforeResource()), item.getId());
        holder.binding.onboardBanner.setRightDrawable(ContextCompat.getDrawable(context, item.getImageAfterResource()), item.getId());
        holder.binding.onboardBanner.setSize("xlarge");
        // Each bind points the item at this holder's slider view, so a later bind of the same item
        // replaces the earlier view.
        item.setBeforeAfterSlider(holder.binding.onboardBanner);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {
        OnboardingSliderItemBinding binding;

        public SliderViewHolder(OnboardingSliderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
