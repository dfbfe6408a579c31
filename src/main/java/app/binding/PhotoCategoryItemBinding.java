/*
 * Binds a CardView, an ImageView and two AppTextViews from the item_photo_category layout onto a
 * LinearLayout root. The three-argument inflate inflates, attaches to the parent only when asked,
 * and calls bind. bind finds the four views in order and throws with the resource name of the
 * first missing one.
 */
package app.binding;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import widget.AppTextView;

public final class PhotoCategoryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardItemPhotoLibrary;

  @NonNull
  public final ImageView imgCategoryAvatar;

  /**
   * Field names differ from ids here: cardItemPhotoLibrary, categoryName and categoryNumber come
   * from cvItemPhotoLibrary, tvCategoryName and tvCategoryNumber, and a missing-view message uses
   * the id names.
   */
  @NonNull
  public final AppTextView categoryName;

  @NonNull
  public final AppTextView categoryNumber;

  private PhotoCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardItemPhotoLibrary, @NonNull ImageView imgCategoryAvatar,
      @NonNull AppTextView categoryName, @NonNull AppTextView categoryNumber) {
    this.rootView = rootView;
    this.cardItemPhotoLibrary = cardItemPhotoLibrary;
    this.imgCategoryAvatar = imgCategoryAvatar;
    this.categoryName = categoryName;
    this.categoryNumber = categoryNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; passing a parent only gives the root matching layout
    // params.
    View root = inflater.inflate(R.layout.item_photo_category, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCategoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cvItemPhotoLibrary;
      CardView cardItemPhotoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (cardItemPhotoLibrary == null) {
        break missingId;
      }

      id = R.id.imgCategoryAvatar;
      ImageView imgCategoryAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryAvatar == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      AppTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.tvCategoryNumber;
      AppTextView categoryNumber = ViewBindings.findChildViewById(rootView, id);
      if (categoryNumber == null) {
        break missingId;
      }

      // Reached only after all four lookups; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new PhotoCategoryItemBinding((LinearLayout) rootView, cardItemPhotoLibrary,
          imgCategoryAvatar, categoryName, categoryNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
