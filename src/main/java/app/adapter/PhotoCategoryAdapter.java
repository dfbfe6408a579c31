/*
 * Lists photo albums, showing each album's name, a photo count and a cover thumbnail loaded with
 * Picasso. An album named exactly "All photos" is handled differently: its count is one less than
 * its list size, and its cover comes from the second entry when that entry has a thumbnail URI.
 * setCategories swaps the list without notifying, so the caller must trigger a refresh.
 */
package app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoCategoryItemBinding;

import com.squareup.picasso.Picasso;

import ef.gh.model.PhotoCategory;
import ef.gh.model.PhotoLibrary;

import java.util.ArrayList;
import java.util.List;

public class PhotoCategoryAdapter extends RecyclerView.Adapter<PhotoCategoryAdapter.PhotoCategoryViewHolder>{
    private List<PhotoCategory> categories = new ArrayList<>();

    public PhotoCategoryAdapter(List<PhotoCategory> categories){
        this.categories = categories;
    }

    @Override
    public PhotoCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PhotoCategoryViewHolder(PhotoCategoryItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoCategoryViewHolder holder, final int position) {
        PhotoCategory category = categories.get(position);
        Log.i("onBindViewHolder", "category : " +  category.getName());

        // Logs every photo's thumbnail in the album on each bind.
        for (PhotoLibrary photo : category.getPhotos()) {
            Log.i("onBindViewHolder", "category photo thumb : " +  photo.getThumb());
        }

        // For example, "All photos" with 10 entries shows 9, while any other album with 10 entries
        // shows 10.
        int  number = category.getPhotos().size();
        if(category.getName().equals("All photos")){
            number = category.getPhotos().size() - 1;
        }
        holder.binding.categoryNumber.setText( number + "");
        holder.binding.categoryName.setText(category.getName());
        // A cover is set only when the album is non-empty and its first entry has a thumbnail URI;
        // otherwise the image view is not touched.
        if (category.getPhotos().size() > 0) {
            if(category.getPhotos().get(0).getThumbUri()!=null){
                try{
                    if(category.getName().equals("All photos")){
                        // A one-entry "All photos" list shows its first entry.
                        if(category.getPhotos().size() > 1 && category.getPhotos().get(1).getThumbUri()!=null){
                            Picasso.get()
                                    .load(category.getPhotos().get(1).getThumbUri())
                                    .into(holder.binding.imgCategoryAvatar);
                        }else{
                            Picasso.get()
                                    .load(category.getPhotos().get(0).getThumbUri())
                                    .into(holder.binding.imgCategoryAvatar);
                        }
                    }else{
                        Picasso.get()
                                .load(category.getPhotos().get(0).getThumbUri())
                                .into(holder.binding.imgCategoryAvatar);
                    }

                }catch (Exception e){}
                holder.binding.imgCategoryAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null category list counts as zero items.
        if(this.categories!=null){
            return this.categories.size();
        }else{
            return 0;
        }

    }

    public void setCategories(List<PhotoCategory> categories) {
        this.categories = categories;
    }

    public class PhotoCategoryViewHolder extends RecyclerView.ViewHolder {
        PhotoCategoryItemBinding binding;

        public PhotoCategoryViewHolder(PhotoCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
