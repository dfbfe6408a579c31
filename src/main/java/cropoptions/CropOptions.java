package cropoptions;

import android.util.Pair;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * The settings CropView hands to the current CropFragment's crop view.
 */
public class CropOptions {
    public CropImageView.ScaleType scaleType = CropImageView.ScaleType.FIT_CENTER;
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public Pair<Integer, Integer> aspectRatio = new Pair<>(1, 1);
    public boolean fixedAspectRatio;
    public boolean showCropOverlay = true;
    public boolean showProgressBar;
    public boolean autoZoomEnabled = true;
    public boolean mFreeStyleCropEnabled;
    public int maxZoom = 4;
}
