/*
 * Gives typed access to the views of the bottom_sheet_choose_gender layout, so callers don't
 * repeat id lookups. inflate builds the layout and hands its root to bind. bind finds five
 * required child views in a fixed order and stores them, with the LinearLayout root, in final
 * fields. A caller may also pass an already inflated view straight to bind. If a required view is
 * absent, bind throws a NullPointerException that names the first missing id, so a partly filled
 * binding is never returned.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetChooseGenderBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same LinearLayout object that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView btnFemale;

  @NonNull
  public final AppTextView btnMale;

  @NonNull
  public final AppTextView btnOther;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final AppTextView tvDesc;

  private BottomSheetChooseGenderBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView btnFemale, @NonNull AppTextView btnMale, @NonNull AppTextView btnOther,
      @NonNull ImageView imgBanner, @NonNull AppTextView tvDesc) {
    this.rootView = rootView;
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
    this.btnOther = btnOther;
    this.imgBanner = imgBanner;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChooseGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChooseGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens separately below, so attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_choose_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChooseGenderBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; a missing view is reported by its resource name.
    int id;
    // Each failed lookup leaves this block with id still holding the id that was not found;
    // reaching the return means all five lookups succeeded.
    missingId: {
      id = R.id.btnFemale;
      AppTextView btnFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btnMale;
      AppTextView btnMale = ViewBindings.findChildViewById(rootView, id);
      if (btnMale == null) {
        break missingId;
      }

      id = R.id.btnOther;
      AppTextView btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new BottomSheetChooseGenderBinding((LinearLayout) rootView, btnFemale, btnMale,
          btnOther, imgBanner, tvDesc);
    }
    // Turns the numeric id into its resource name, such as <package>:id/btnMale, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
