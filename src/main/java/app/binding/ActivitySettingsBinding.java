/*
 * Binds the ConstraintLayout root and eleven child views of R.layout.activity_settings into public
 * final fields. inflate creates the layout and passes it to bind, and bind can also be called on a
 * view inflated elsewhere. Lookups run in declaration order. The first absent ID aborts with a
 * NullPointerException naming that ID, so an instance exists only when every field is non-null.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding {
  /**
   * Kept private and reached through getRoot. It is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout root;

  public final LinearLayout header;

  public final ImageView imageView2;

  public final FrameLayout imgBack;

  public final ImageView imgHistory;

  public final LinearLayout llSettingLanguage;

  public final LinearLayout llSettingPolicy;

  public final LinearLayout llSettingRate;

  public final LinearLayout llSettingTerms;

  public final FrameLayout statusBar;

  public final AppTextView textView4;

  public final AppTextView tvResultHeader;

  /**
   * Only bind calls this, after each argument has been found non-null.
   */
  private ActivitySettingsBinding(ConstraintLayout root, LinearLayout header,
      ImageView imageView2, FrameLayout imgBack, ImageView imgHistory,
      LinearLayout llSettingLanguage, LinearLayout llSettingPolicy,
      LinearLayout llSettingRate, LinearLayout llSettingTerms,
      FrameLayout statusBar, AppTextView textView4,
      AppTextView tvResultHeader) {
    this.root = root;
    this.header = header;
    this.imageView2 = imageView2;
    this.imgBack = imgBack;
    this.imgHistory = imgHistory;
    this.llSettingLanguage = llSettingLanguage;
    this.llSettingPolicy = llSettingPolicy;
    this.llSettingRate = llSettingRate;
    this.llSettingTerms = llSettingTerms;
    this.statusBar = statusBar;
    this.textView4 = textView4;
    this.tvResultHeader = tvResultHeader;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no container-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so the manual addView below attaches
    // exactly once.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // A true flag with a null parent fails at addView, so callers must pass a parent whenever they
    // ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a child is missing, the root stays attached to parent while the
    // exception propagates.
    return bind(root);
  }

  public static ActivitySettingsBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // header is checked first. For a layout missing both header and statusBar, the message names
      // header.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      FrameLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgHistory;
      ImageView imgHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgHistory == null) {
        break missingId;
      }

      id = R.id.llSettingLanguage;
      LinearLayout llSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llSettingLanguage == null) {
        break missingId;
      }

      id = R.id.llSettingPolicy;
      LinearLayout llSettingPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llSettingPolicy == null) {
        break missingId;
      }

      id = R.id.llSettingRate;
      LinearLayout llSettingRate = ViewBindings.findChildViewById(rootView, id);
      if (llSettingRate == null) {
        break missingId;
      }

      id = R.id.llSettingTerms;
      LinearLayout llSettingTerms = ViewBindings.findChildViewById(rootView, id);
      if (llSettingTerms == null) {
        break missingId;
      }

      // statusBar and imgBack use the same ID constants as the saved-screen binding. Each binding
      // searches only beneath its own root, so the shared names do not collide.
      id = R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvResultHeader;
      AppTextView tvResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvResultHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all eleven lookups, so a wrongly typed
      // root is detected last.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, header, imageView2, imgBack,
          imgHistory, llSettingLanguage, llSettingPolicy, llSettingRate, llSettingTerms, statusBar,
          textView4, tvResultHeader);
    }
    // id still holds the value assigned just before the break, which is the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
