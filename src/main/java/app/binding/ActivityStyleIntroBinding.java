/*
 * Gives typed access to the ConstraintLayout root and six children of
 * R.layout.activity_style_intro. inflate creates the view hierarchy and calls bind. bind finds
 * each child by ID in declaration order and constructs the binding only when all six are present.
 * Otherwise it throws with the resource name of the first missing ID. The one view from an outside
 * library is the TemplateView, whose type is enforced when the lookup result is assigned.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBindings;

public final class ActivityStyleIntroBinding {
  private final ConstraintLayout root;

  public final AppTextView btnNext;

  public final FrameLayout imgBack;

  public final ImageView imgPreviewStyle;

  /**
   * The field is spelled myTemplate while the resource ID is my_template, and bind maps one to the
   * other.
   */
  public final TemplateView myTemplate;

  public final TextView tvStyleDesc;

  public final AppTextView tvStyleName;

  private ActivityStyleIntroBinding(ConstraintLayout root, AppTextView btnNext,
      FrameLayout imgBack, ImageView imgPreviewStyle,
      TemplateView myTemplate, TextView tvStyleDesc,
      AppTextView tvStyleName) {
    this.root = root;
    this.btnNext = btnNext;
    this.imgBack = imgBack;
    this.imgPreviewStyle = imgPreviewStyle;
    this.myTemplate = myTemplate;
    this.tvStyleDesc = tvStyleDesc;
    this.tvStyleName = tvStyleName;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent, so the root gets no container-derived layout params and stays detached.
   */
  public static ActivityStyleIntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStyleIntroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflation. Attachment is a separate
    // step below.
    View root = inflater.inflate(R.layout.activity_style_intro, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws while the root is already in
    // parent.
    return bind(root);
  }

  public static ActivityStyleIntroBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnNext;
      AppTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgBack;
      FrameLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPreviewStyle;
      ImageView imgPreviewStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewStyle == null) {
        break missingId;
      }

      // Because the ID is my_template, a missing view is reported under that snake-case name, not
      // as myTemplate.
      id = R.id.my_template;
      // The view must be a TemplateView or subclass. Any other class throws ClassCastException
      // rather than reporting a missing ID.
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.tvStyleDesc;
      TextView tvStyleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleDesc == null) {
        break missingId;
      }

      id = R.id.tvStyleName;
      AppTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a wrong root class is reported last.
      return new ActivityStyleIntroBinding((ConstraintLayout) rootView, btnNext, imgBack,
          imgPreviewStyle, myTemplate, tvStyleDesc, tvStyleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
