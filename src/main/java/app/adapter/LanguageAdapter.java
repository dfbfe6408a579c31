/*
 * Lists languages with a flag, a name and a radio icon drawn checked or unchecked from each
 * language's isSelected flag. While binding, it remembers the radio view of a selected row so
 * callers can reach it through getSelectedIcon.
 */
package app.adapter;

import aistudio.aiheadshot.aiart.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemLanguageBinding;

import ef.gh.model.Language;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>{
    private Context context;
    private List<Language> languages = new ArrayList<>();
    /**
     * Holds the radio view of the most recently bound selected row; it stays null until such a row
     * is bound.
     */
    private ImageView selectedIcon;

    public LanguageAdapter(Context context, List<Language> languages){
        this.context = context;
        this.languages = languages;
    }

    public ImageView getSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LanguageViewHolder(ItemLanguageBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, final int position) {
        Language language = languages.get(position);
        if(language.isSelected()){
            selectedIcon = holder.binding.radioButton;
        }
        // The row is made visible on every bind, whatever state a recycled view was in.
        holder.binding.languageItem.setVisibility(View.VISIBLE);
        holder.binding.flagImage.setImageDrawable(language.getIcon());
        holder.binding.nameText.setText(language.getName());
        // Both icons are set explicitly, so recycled rows always match their own language's state.
        holder.binding.radioButton.setImageDrawable(context.getDrawable(language.isSelected() ?
                R.drawable.ic_radio_checked : R.drawable.ic_radio_unchecked ) );
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        ItemLanguageBinding binding;

        public LanguageViewHolder(ItemLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
