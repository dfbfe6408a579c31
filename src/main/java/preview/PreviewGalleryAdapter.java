package preview;

import android.graphics.ColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;

import java.util.ArrayList;
import java.util.List;

import aistudio.aiheadshot.aiart.R;

/**
 * Adapter for the preview gallery strip. It holds its own list of LocalMedia, and every change
 * redraws the whole set through notifyDataSetChanged.
 */
public class PreviewGalleryAdapter extends RecyclerView.Adapter<PreviewGalleryAdapter.GalleryViewHolder> {
    private List<LocalMedia> media = new ArrayList<>();
    private final PictureSelectionConfig config;
    private OnItemClickListener listener;
    public PreviewGalleryAdapter(PictureSelectionConfig config) {
        this.config = config;
    }

    /**
     * Replaces the whole list with exactly this one item, so the strip always shows a single entry
     * afterwards.
     */
    public void setMedia(LocalMedia media) {
        this.media.clear();
        this.media.add(media);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, LocalMedia media, View v);
    }

    /**
     * internal click event dispatch
     *
     * @param clickHolder GalleryViewHolder
     * @param position    Adapter position
     * @param v           clicked view
     */
    private void dispatchClick(GalleryViewHolder clickHolder, int position, View v) {
        if (this.listener != null) {
            // The listener fires only when getAbsoluteAdapterPosition() is non-negative. It receives
            // that as the position, while the item comes from the position captured at bind time.
            if (clickHolder.getAbsoluteAdapterPosition() >= 0) {
                this.listener.onItemClick(clickHolder.getAbsoluteAdapterPosition(), getItem(position), v);
            }
        }
    }

    @Override
    public int getItemCount() {
        return media.size();
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        LocalMedia item = getItem(position);

        // SRC_ATOP paints the colour only over the image's own pixels. Items where
        // isMaxSelectEnabledMask() is true get a half-white veil; the rest get a transparent, invisible tint.
        ColorFilter colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(holder.itemView.getContext(),

                item.isMaxSelectEnabledMask() ? R.color.picture_color_half_white
                        : R.color.picture_color_transparent), BlendModeCompat.SRC_ATOP);

        // Either branch shows the border exactly when item.isChecked() is true. GONE rather than
        // INVISIBLE, so a hidden border takes no layout space.
        if (item.isChecked() && item.isMaxSelectEnabledMask()) {
            holder.borderView.setVisibility(View.VISIBLE);
        } else {
            holder.borderView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        }

        item.getPath();
        // TextUtils.isEmpty treats null as empty, so the editor icon needs isEditorImage() true
        // and a non-null, non-empty getCutPath().
        if (item.isEditorImage() && !TextUtils.isEmpty(item.getCutPath())) {
            item.getCutPath();
            holder.editorIcon.setVisibility(View.VISIBLE);
        } else {
            holder.editorIcon.setVisibility(View.GONE);
        }
        holder.imageView.setColorFilter(colorFilter);
        PictureCropParameterStyle cropParameterStyle = config != null ? PictureSelectionConfig.cropStyle : null;
        holder.playIcon.setVisibility(PictureMimeType.isHasVideo(item.getMimeType()) ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind and captures this bind's holder and position.
        holder.itemView.setOnClickListener(v -> dispatchClick(holder, position, v));
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_wechat_preview_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    public void removeMedia(LocalMedia media) {
        // An empty list skips both the removal and the redraw.
        if (this.media.size() > 0) {
            this.media.remove(media);
            notifyDataSetChanged();
        }
    }

    public LocalMedia getItem(int position) {
        // An empty list gives null for any position. A non-empty list with an out-of-range
        // position throws IndexOutOfBoundsException.
        return media.size() > 0 ? media.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored. With isAllData the items are copied into the current list. Otherwise
     * the adapter adopts the caller's list itself, so later clear, add and remove calls here
     * change the caller's list too.
     */
    public void setData(List<LocalMedia> list, boolean isAllData) {
        if (list != null) {
            if (isAllData) {
                this.media.clear();
                this.media.addAll(list);
            } else {
                media = list;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the child views once per inflated row, so binding does no findViewById calls.
     */
    static class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView playIcon;
        ImageView editorIcon;
        View borderView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);
            playIcon = itemView.findViewById(R.id.ivPlay);
            editorIcon = itemView.findViewById(R.id.ivEditor);
            borderView = itemView.findViewById(R.id.viewBorder);
            PictureCropParameterStyle cropParameterStyle = PictureSelectionConfig.cropStyle;
        }
    }
}
