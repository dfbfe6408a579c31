/*
 * Wraps the root of R.layout.activity_splash and the children it needs in one object. inflate
 * builds the layout and passes it to bind. bind finds imageView14, progressBar and textView18 by
 * ID, and takes container directly from the root view instead of looking it up.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding {
  private final ConstraintLayout root;

  public final ImageView imageView14;

  public final ProgressBar progressBar;

  /**
   * Same object as root, because bind assigns both from rootView, so either reference can be used.
   */
  public final ConstraintLayout container;

  public final AppTextView textView18;

  private ActivitySplashBinding(ConstraintLayout root, ImageView imageView14,
      ProgressBar progressBar, ConstraintLayout container,
      AppTextView textView18) {
    this.root = root;
    this.imageView14 = imageView14;
    this.progressBar = progressBar;
    this.container = container;
    this.textView18 = textView18;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching, if requested, is done once by the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No ID lookup is done here, because the root itself serves as container. The cast runs
      // before textView18 is checked, so a root that is not a ConstraintLayout throws
      // ClassCastException even when textView18 is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textView18;
      AppTextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, imageView14, progressBar,
          container, textView18);
    }
    // Reached only through a break. A missing progressBar, for example, leaves id equal to
    // R.id.progressBar, and that resource's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
