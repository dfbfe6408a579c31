package cropadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import aistudio.aiheadshot.aiart.R;
import baseadapter.CropItemClickListener;
import cropitem.CropItem;

/**
 * A horizontal list of crop ratios. Each item draws its ratio as an outline of the given shape,
 * white when selected and grey otherwise.
 */
public abstract class CropRatioAdapter extends RecyclerView.Adapter<CropRatioAdapter.Holder> {
    private final Context context;
    private final int shape;
    private final List<CropItem> items = new ArrayList<>();
    private CropItemClickListener<CropItem> clickListener;

    CropRatioAdapter(Context context, int shape) {
        this.context = context;
        this.shape = shape;
    }

    public void addItems(ArrayList<CropItem> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setClickListener(CropItemClickListener<CropItem> clickListener) {
        this.clickListener = clickListener;
    }

    public List<CropItem> getListItem() {
        return items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_crop_ratio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CropItem item = items.get(position);
        int color = Color.parseColor(item.isSelected() ? "#FFFFFF" : "#929292");
        float density = context.getResources().getDisplayMetrics().density;
        int x = item.getAspectRatio().x;
        int y = item.getAspectRatio().y;
        // The longer side is 28dp; a free item (0:0) is drawn square with a dashed outline.
        int longSide = (int) (28 * density);
        ViewGroup.LayoutParams params = holder.shape.getLayoutParams();
        params.width = x > 0 && y > 0 && y > x ? longSide * x / y : longSide;
        params.height = x > 0 && y > 0 && x > y ? longSide * y / x : longSide;
        holder.shape.setLayoutParams(params);
        GradientDrawable outline = new GradientDrawable();
        outline.setShape(shape);
        if (x > 0 && y > 0) {
            outline.setStroke((int) (2 * density), color);
        } else {
            outline.setStroke((int) (2 * density), color, 4 * density, 3 * density);
        }
        holder.shape.setBackground(outline);
        holder.label.setText(item.getLabel());
        holder.label.setTextColor(color);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                clickListener.click(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final View shape;
        final TextView label;

        Holder(View itemView) {
            super(itemView);
            shape = itemView.findViewById(R.id.viewCropRatioShape);
            label = itemView.findViewById(R.id.tvCropRatio);
        }
    }
}
