package cropadapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * The rectangle crop ratios.
 */
public class RectCropAdapter extends CropRatioAdapter {
    public RectCropAdapter(Context context) {
        super(context, GradientDrawable.RECTANGLE);
    }
}
