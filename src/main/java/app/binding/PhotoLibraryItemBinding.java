/*
 * Binds eight child views of the item_photo_library layout, including a RoundedImageView, a
 * RelativeLayout and an AppTextView, onto a FrameLayout root. Only the three-argument inflate
 * exists: it inflates, attaches to the parent when told to, and passes the root to bind. bind
 * searches the views in a fixed order, throws on the first absent one, and otherwise builds an
 * instance whose fields are all set.
 */
package app.binding;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

import widget.AppTextView;

public final class PhotoLibraryItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * The same R.id.cvItemPhotoLibrary is bound by PhotoCategoryItemBinding as cardItemPhotoLibrary;
   * each binding searches only the root it is given, so each finds the view in its own layout.
   */
  @NonNull
  public final CardView cvItemPhotoLibrary;

  @NonNull
  public final FrameLayout flOverlay;

  @NonNull
  public final RoundedImageView imgItemPhotoLibrary;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout llIconCamera;

  @NonNull
  public final RelativeLayout rlItemPhotoLibrary;

  @NonNull
  public final AppTextView tvSelectNumber;

  private PhotoLibraryItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull CardView cvItemPhotoLibrary, @NonNull FrameLayout flOverlay,
      @NonNull RoundedImageView imgItemPhotoLibrary, @NonNull LinearLayout linearBottom,
      @NonNull LinearLayout llIconCamera, @NonNull RelativeLayout rlItemPhotoLibrary,
      @NonNull AppTextView tvSelectNumber) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cvItemPhotoLibrary = cvItemPhotoLibrary;
    this.flOverlay = flOverlay;
    this.imgItemPhotoLibrary = imgItemPhotoLibrary;
    this.linearBottom = linearBottom;
    this.llIconCamera = llIconCamera;
    this.rlItemPhotoLibrary = rlItemPhotoLibrary;
    this.tvSelectNumber = tvSelectNumber;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the FrameLayout root; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_photo_library, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException; the view is attached
      // before bind, so it stays in the parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoLibraryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break carries the id of the first view not found;
    // a full pass returns from inside the block.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cvItemPhotoLibrary;
      CardView cvItemPhotoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (cvItemPhotoLibrary == null) {
        break missingId;
      }

      id = R.id.flOverlay;
      FrameLayout flOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flOverlay == null) {
        break missingId;
      }

      id = R.id.imgItemPhotoLibrary;
      RoundedImageView imgItemPhotoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (imgItemPhotoLibrary == null) {
        break missingId;
      }

      // Looked up under R.id.linear_bottom, so a missing-view message shows linear_bottom, not
      // linearBottom.
      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.llIconCamera;
      LinearLayout llIconCamera = ViewBindings.findChildViewById(rootView, id);
      if (llIconCamera == null) {
        break missingId;
      }

      id = R.id.rlItemPhotoLibrary;
      RelativeLayout rlItemPhotoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (rlItemPhotoLibrary == null) {
        break missingId;
      }

      id = R.id.tvSelectNumber;
      AppTextView tvSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNumber == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all eight lookups succeed, and throws
      // ClassCastException for any other root type.
      return new PhotoLibraryItemBinding((FrameLayout) rootView, btnClose, cvItemPhotoLibrary,
          flOverlay, imgItemPhotoLibrary, linearBottom, llIconCamera, rlItemPhotoLibrary,
          tvSelectNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
