/*
 * Fragment that hosts a CropImageView whose layout is chosen by a CropPreset and reports on it to
 * a CropView controller. After onCreateView inflates the layout and finds the view, onViewCreated
 * attaches this fragment as the view's listener and pushes the view's starting settings to the
 * controller. applyOptions writes settings in the other direction. A finished crop is delivered to
 * the result callback, and oval crops are masked before delivery. The controller passed to the
 * constructor is also used as the result callback.
 */
package app.crop;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImageView.OnGetCroppedImageCompleteListener;
import com.theartofdev.edmodo.cropper.CropImageView.OnSetImageUriCompleteListener;

import crop.CropView;

import cropoptions.CropOptions;
import cropoptions.CropPreset;
import cropoptions.CropResultCallback;

public final class CropFragment extends Fragment implements OnSetImageUriCompleteListener, OnGetCroppedImageCompleteListener {

    /**
     * When non-null, this bitmap is shown as soon as the view has been created.
     */
    private Bitmap pendingBitmap;
    /**
     * Stays null until onCreateView runs. applyOptions and onViewCreated check it, but showBitmap
     * does not.
     */
    private CropImageView cropView;
    private CropPreset preset;
    private CropResultCallback resultCallback;
    private CropView cropController;

    @SuppressLint("ValidFragment")
    public CropFragment(CropView cropController, CropPreset preset) {
        this.cropController = cropController;
        this.preset = preset;
        setResultCallback(cropController);
    }

    /**
     * With this constructor the preset and controller stay null. The rectangle layout is used, and
     * options are not pushed to any controller.
     */
    public CropFragment() {
    }

    /**
     * Takes a snapshot of the view's current settings, the reverse of applyOptions. Because it
     * runs from onViewCreated, the controller starts from the values set by the inflated layout.
     */
    private void pushOptionsToController() {
        CropOptions currentOptions = new CropOptions();
        currentOptions.scaleType = cropView.getScaleType();
        currentOptions.cropShape = cropView.getCropShape();
        currentOptions.guidelines = cropView.getGuidelines();
        currentOptions.aspectRatio = cropView.getAspectRatio();
        currentOptions.fixedAspectRatio = cropView.isFixedAspectRatio();
        currentOptions.showCropOverlay = cropView.isShowCropOverlay();
        currentOptions.showProgressBar = cropView.isShowProgressBar();
        currentOptions.autoZoomEnabled = cropView.isAutoZoomEnabled();
        currentOptions.maxZoom = cropView.getMaxZoom();
        if (cropController != null) {
            cropController.setCurrentOptions(currentOptions);
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView;
        // RECT, CUSTOM and a null preset all use the rectangle layout. Any preset not listed here
        // throws.
        if (this.preset != null) {
            switch (this.preset) {
                case RECT:
                    rootView = layoutInflater.inflate(aistudio.aiheadshot.aiart.R.layout.fragment_main_rect_magic, viewGroup, false);
                    break;
                case CIRCULAR:
                    rootView = layoutInflater.inflate(aistudio.aiheadshot.aiart.R.layout.fragment_main_oval_magic, viewGroup, false);
                    break;
                case CUSTOM:
                    rootView = layoutInflater.inflate(aistudio.aiheadshot.aiart.R.layout.fragment_main_rect_magic, viewGroup, false);
                    break;
                case MIN_MAX_OVERRIDE:
                    rootView = layoutInflater.inflate(aistudio.aiheadshot.aiart.R.layout.fragment_main_min_max_magic, viewGroup, false);
                    break;
                case SCALE_CENTER_INSIDE:
                    rootView = layoutInflater.inflate(aistudio.aiheadshot.aiart.R.layout.fragment_main_scale_center_magic, viewGroup, false);
                    break;
                case CUSTOMIZED_OVERLAY:
                    rootView = layoutInflater.inflate(aistudio.aiheadshot.aiart.R.layout.fragment_main_customized_magic, viewGroup, false);
                    break;
                default:
                    throw new IllegalStateException("Unknown preset: " + this.preset);
            }
        } else {
            rootView = layoutInflater.inflate(aistudio.aiheadshot.aiart.R.layout.fragment_main_rect_magic, viewGroup, false);
        }
        this.cropView = rootView.findViewById(aistudio.aiheadshot.aiart.R.id.cropImageView);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears both listeners so that the view no longer calls back into a fragment that has
        // been detached.
        if (cropView != null) {
            cropView.setOnSetImageUriCompleteListener(null);
            cropView.setOnGetCroppedImageCompleteListener(null);
        }
    }

    public CropImageView getCropView() {
        return this.cropView;
    }

    /**
     * Does nothing before onCreateView. The aspectRatio pair supplies the x and y values, for
     * example first 16 and second 9.
     */
    public void applyOptions(CropOptions cropOptions) {
        if (this.cropView == null) {
            return;
        }
        this.cropView.setScaleType(cropOptions.scaleType);
        this.cropView.setCropShape(cropOptions.cropShape);
        this.cropView.setGuidelines(cropOptions.guidelines);
        this.cropView.setAspectRatio(cropOptions.aspectRatio.first, cropOptions.aspectRatio.second);
        this.cropView.setFixedAspectRatio(cropOptions.fixedAspectRatio);
        this.cropView.setShowCropOverlay(cropOptions.showCropOverlay);
        this.cropView.setShowProgressBar(cropOptions.showProgressBar);
        this.cropView.setAutoZoomEnabled(cropOptions.autoZoomEnabled);
        this.cropView.setMaxZoom(cropOptions.maxZoom);
    }

    @Override
    public void onGetCroppedImageComplete(CropImageView cropImageView, Bitmap bitmap, Exception exc) {
        // The callback runs only when there is no error and a callback has been set. An OVAL crop
        // shape is turned into an oval bitmap first, while other shapes are passed through
        // unchanged. On an error, the failure is only logged.
        if (exc == null) {
            if (resultCallback != null) {
                if (cropView.getCropShape() == CropImageView.CropShape.OVAL) {
                    bitmap = CropImage.toOvalBitmap(bitmap);
                }
                resultCallback.onBitmapUpdated(bitmap);
            }
        } else {
            Log.e("AIC", "Failed to crop image error + " + exc);
        }
    }

    /**
     * Must be called after onCreateView. The progress bar is hidden before the image is set.
     */
    public void showBitmap(Bitmap bitmap) {
        cropView.setShowProgressBar(false);
        cropView.setImageBitmap(bitmap);
    }

    public void setResultCallback(CropResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSetImageUriComplete(CropImageView cropImageView, Uri uri, Exception exc) {
        // Only failures are handled, and only by logging. A successful load needs no action here.
        if (exc != null) {
            Log.e("AIC", "Failed to downloadFrameFromURL image by URI error = " + exc);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here because the view only exists once onCreateView has returned.
        if (cropView != null) {
            // Attach listeners to ImageView
            cropView.setOnSetImageUriCompleteListener(this);
            cropView.setOnGetCroppedImageCompleteListener(this);
            pushOptionsToController();
        }
        if (pendingBitmap != null) {
            showBitmap(pendingBitmap);
        }
    }
}
