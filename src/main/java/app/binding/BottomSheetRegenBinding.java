/*
 * Gives typed access to the views of the bottom_sheet_regen layout: a ConstraintLayout root
 * holding a regen container, an image frame, a rounded preview image, a linear container and two
 * text views. inflate creates the layout and hands the root to bind. bind resolves the six
 * children in declaration order and builds the binding only when every one is found. The first
 * missing view stops the search, and bind throws a NullPointerException naming that id.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class BottomSheetRegenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayout, so callers attach click handling to this container rather than to a
   * button widget.
   */
  @NonNull
  public final LinearLayout btnRegen;

  @NonNull
  public final FrameLayout flImageView;

  /**
   * RoundedImageView comes from the com.makeramen.roundedimageview library; the lookup is typed to
   * it, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final RoundedImageView imgPreview;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppTextView tvResultHeader;

  @NonNull
  public final AppTextView tvWatchAd;

  private BottomSheetRegenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnRegen, @NonNull FrameLayout flImageView,
      @NonNull RoundedImageView imgPreview, @NonNull LinearLayout linearLayout,
      @NonNull AppTextView tvResultHeader, @NonNull AppTextView tvWatchAd) {
    this.rootView = rootView;
    this.btnRegen = btnRegen;
    this.flImageView = flImageView;
    this.imgPreview = imgPreview;
    this.linearLayout = linearLayout;
    this.tvResultHeader = tvResultHeader;
    this.tvWatchAd = tvWatchAd;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRegenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRegenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the explicit addView below does the
    // attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_regen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRegenBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; a missing view is reported by its resource name.
    int id;
    // Every lookup sets id first, so a break leaves it naming exactly the view that was not found.
    missingId: {
      id = R.id.btnRegen;
      LinearLayout btnRegen = ViewBindings.findChildViewById(rootView, id);
      if (btnRegen == null) {
        break missingId;
      }

      id = R.id.flImageView;
      FrameLayout flImageView = ViewBindings.findChildViewById(rootView, id);
      if (flImageView == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      RoundedImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvResultHeader;
      AppTextView tvResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvResultHeader == null) {
        break missingId;
      }

      id = R.id.tvWatchAd;
      AppTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new BottomSheetRegenBinding((ConstraintLayout) rootView, btnRegen, flImageView,
          imgPreview, linearLayout, tvResultHeader, tvWatchAd);
    }
    // Resolves the failing id to a name such as <package>:id/tvWatchAd for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
