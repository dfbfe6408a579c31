package cropadapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * The oval crop ratios.
 */
public class OvalCropAdapter extends CropRatioAdapter {
    public OvalCropAdapter(Context context) {
        super(context, GradientDrawable.OVAL);
    }
}
