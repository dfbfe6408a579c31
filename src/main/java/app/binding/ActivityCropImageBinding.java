/*
 * Binds the crop-image screen, whose root is a LinearLayoutCompat, to typed fields for the crop
 * view, back button, progress bar, status bar and result header. The bottomCrop child is itself a
 * layout with its own binding. bind hands that subtree to RatioPickerBinding.bind and stores the
 * nested binding instead of the raw view. Both inflate overloads end in bind, and a required child
 * that cannot be found ends in an exception naming its id.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityCropImageBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Nested binding for the ratio picker; its inner views are reached through this object rather
   * than through fields of this class.
   */
  public final RatioPickerBinding bottomCrop;

  public final CropImageView cropImageView;

  public final FrameLayout backButton;

  public final ProgressBar loadingIndicator;

  public final FrameLayout statusBar;

  public final AppTextView resultHeader;

  private ActivityCropImageBinding(LinearLayoutCompat rootView,
      RatioPickerBinding bottomCrop, CropImageView cropImageView,
      FrameLayout backButton, ProgressBar loadingIndicator,
      FrameLayout statusBar, AppTextView resultHeader) {
    this.rootView = rootView;
    this.bottomCrop = bottomCrop;
    this.cropImageView = cropImageView;
    this.backButton = backButton;
    this.loadingIndicator = loadingIndicator;
    this.statusBar = statusBar;
    this.resultHeader = resultHeader;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Parent-less inflation: the returned root is unattached and has no parent-derived layout
   * params.
   */
  public static ActivityCropImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCropImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayoutCompat holding all six ids, or the final cast
   * throws ClassCastException.
   */
  public static ActivityCropImageBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottomCrop;
      // Looked up as a plain View because only its subtree is needed; the nested bind below
      // resolves its concrete children.
      View bottomCrop = ViewBindings.findChildViewById(rootView, id);
      if (bottomCrop == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception raised while binding the ratio picker
      // propagates before imageCropView or any later id is checked.
      RatioPickerBinding bottomCropBinding = RatioPickerBinding.bind(bottomCrop);

      id = R.id.imageCropView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvResultHeader;
      AppTextView resultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }

      return new ActivityCropImageBinding((LinearLayoutCompat) rootView, bottomCropBinding,
          cropImageView, backButton, loadingIndicator, statusBar, resultHeader);
    }
    // For example, if tvResultHeader is absent while the five earlier lookups succeed, id holds
    // R.id.tvResultHeader and the message ends in id/tvResultHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
