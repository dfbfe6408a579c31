/*
 * Binds the seven child views of the activity_language layout, including a TemplateView and a
 * RecyclerView, into final fields on a ConstraintLayout root. Both inflate methods end in bind
 * after optionally attaching the root to a parent, and bind can also be called on an existing
 * root. bind checks the views in a fixed order and throws on the first one it cannot find, so no
 * instance exists with a null field.
 */
package app.binding;

import aistudio.aiheadshot.aiart.R;

import com.google.android.ads.nativetemplates.TemplateView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class LanguageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnChooseLanguage;

  @NonNull
  public final CardView cvItemLanguageNative;

  @NonNull
  public final ImageView imgPreviewBack;

  @NonNull
  public final LinearLayout llLibraryHeader;

  /**
   * Bound from R.id.my_template_a, so an error names my_template_a rather than this field.
   */
  @NonNull
  public final TemplateView myTemplateA;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final FrameLayout statusBar;

  private LanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnChooseLanguage,
      @NonNull CardView cvItemLanguageNative, @NonNull ImageView imgPreviewBack,
      @NonNull LinearLayout llLibraryHeader, @NonNull TemplateView myTemplateA,
      @NonNull RecyclerView rvLanguage, @NonNull FrameLayout statusBar) {
    this.rootView = rootView;
    this.btnChooseLanguage = btnChooseLanguage;
    this.cvItemLanguageNative = cvItemLanguageNative;
    this.imgPreviewBack = imgPreviewBack;
    this.llLibraryHeader = llLibraryHeader;
    this.myTemplateA = myTemplateA;
    this.rvLanguage = rvLanguage;
    this.statusBar = statusBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root; the parent only
    // supplies layout params, and attaching is done next, by hand.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup must succeed. Success returns from inside the block, so the lines after it run
    // only after a break, with id set to the missing view.
    missingId: {
      id = R.id.btnChooseLanguage;
      ImageView btnChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLanguage == null) {
        break missingId;
      }

      id = R.id.cvItemLanguageNative;
      CardView cvItemLanguageNative = ViewBindings.findChildViewById(rootView, id);
      if (cvItemLanguageNative == null) {
        break missingId;
      }

      id = R.id.imgPreviewBack;
      ImageView imgPreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewBack == null) {
        break missingId;
      }

      id = R.id.llLibraryHeader;
      LinearLayout llLibraryHeader = ViewBindings.findChildViewById(rootView, id);
      if (llLibraryHeader == null) {
        break missingId;
      }

      id = R.id.my_template_a;
      TemplateView myTemplateA = ViewBindings.findChildViewById(rootView, id);
      if (myTemplateA == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups, so a root of the wrong type throws
      // ClassCastException rather than the missing-view exception.
      return new LanguageBinding((ConstraintLayout) rootView, btnChooseLanguage,
          cvItemLanguageNative, imgPreviewBack, llLibraryHeader, myTemplateA, rvLanguage,
          statusBar);
    }
    // The resource name, not the field name, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
