/*
 * Shows photos in square cells sized so three fit across the screen width minus 24 dp. An entry
 * whose thumbnail URI equals "camera" shows a camera tile instead of a photo. Other entries load
 * their URI with Picasso, or fall back to a stored thumbnail bitmap. For the "library" source, a
 * photo with a positive select number gets an overlay showing that number. setPhotos replaces the
 * list without notifying the view.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoLibraryItemBinding;

import app.util.PhotoUtils;

import com.squareup.picasso.Picasso;

import ef.gh.model.PhotoLibrary;

import java.util.ArrayList;
import java.util.List;

public class PhotoLibraryAdapter extends RecyclerView.Adapter<PhotoLibraryAdapter.PhotoLibraryViewHolder>{
    private List<PhotoLibrary> photos = new ArrayList<>();
    private String source;

    public PhotoLibraryAdapter(Context context, List<PhotoLibrary> photos, String source){
        this.photos = photos;
        this.source = source;
    }

    @Override
    public PhotoLibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PhotoLibraryViewHolder(PhotoLibraryItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoLibraryViewHolder holder, final int position) {
        PhotoLibrary photo = photos.get(position);
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = holder.binding.getRoot().getLayoutParams();
        // For example, on a 1080 px screen where dpToPx(24) is 72, each cell is (1080 − 72) / 3 =
        // 336 px square.
        layoutParams.width = (displayMetrics.widthPixels - PhotoUtils.dpToPx(24)) / 3;
        layoutParams.height = (displayMetrics.widthPixels - PhotoUtils.dpToPx(24)) / 3;
        holder.binding.getRoot().requestLayout();


        if (photo.getThumbUri() != null) {
            // The literal "camera" marks a camera tile, which hides the photo layout entirely.
            if(photo.getThumbUri().equals("camera")){
                holder.binding.llIconCamera.setVisibility(View.VISIBLE);
                holder.binding.rlItemPhotoLibrary.setVisibility(View.GONE);
            }else{
                holder.binding.llIconCamera.setVisibility(View.GONE);
                holder.binding.rlItemPhotoLibrary.setVisibility(View.VISIBLE);
                // Load failures are printed and the cell keeps whatever image it had.
                try{
                    Picasso.get()
                            .load(photos.get(position).getThumbUri())
                            .into(holder.binding.imgItemPhotoLibrary);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        } else {
            holder.binding.llIconCamera.setVisibility(View.GONE);
            holder.binding.rlItemPhotoLibrary.setVisibility(View.VISIBLE);
            // With no URI and no bitmap, the image view is left as it was.
            if(photo.getThumb()!=null){
                holder.binding.imgItemPhotoLibrary.setImageBitmap(photo.getThumb());
            }

        }
        // Other sources never touch the overlay or the number, so those keep their layout state.
        if(source.equals("library")){
            // Zero or a negative number hides both the overlay and the number.
            if(photo.getSelectNumber()>0){
                holder.binding.flOverlay.setVisibility(View.VISIBLE);
                holder.binding.tvSelectNumber.setVisibility(View.VISIBLE);
                holder.binding.tvSelectNumber.setText(photo.getSelectNumber()+"");
            }else{
                holder.binding.flOverlay.setVisibility(View.GONE);
                holder.binding.tvSelectNumber.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }
    public void setPhotos(List<PhotoLibrary> photos) {
        this.photos = photos;
    }

    public class PhotoLibraryViewHolder extends RecyclerView.ViewHolder {
        PhotoLibraryItemBinding binding;

        public PhotoLibraryViewHolder(PhotoLibraryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
