/*
 * Holds typed references to the views of an inflated showcase layout whose root is a
 * RelativeLayout. inflate builds the view tree without attaching it, adds it to the parent by hand
 * when asked, and passes it to bind. bind looks up each required child by id, so a caller gets
 * either a complete binding or an exception naming the absent view.
 */
package app.showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ShowcaseBinding {
  /**
   * Root of the inflated layout; container points to this same object, because bind casts the root
   * for both.
   */
  private final RelativeLayout rootView;

  public final LottieAnimationView animationView;

  public final RelativeLayout container;

  public final TextView descriptionLeft;

  public final TextView descriptionRight;

  public final LinearLayout descriptionView;

  private ShowcaseBinding(RelativeLayout rootView,
      LottieAnimationView animationView, TextView descriptionLeft,
      TextView descriptionRight, LinearLayout descriptionView,
      RelativeLayout container) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.descriptionLeft = descriptionLeft;
    this.descriptionRight = descriptionRight;
    this.descriptionView = descriptionView;
    this.container = container;
  }

  public static ShowcaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than the parent,
    // which bind needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.layout_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShowcaseBinding bind(View rootView) {
    // Any missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      id = ViewIds.animSpeaking;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.desLeft;
      TextView descriptionLeft = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLeft == null) {
        break missingId;
      }

      id = ViewIds.desRight;
      TextView descriptionRight = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRight == null) {
        break missingId;
      }

      id = ViewIds.desView;
      LinearLayout descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // The root serves as the container, so it is never looked up and cannot be missing. A root
      // that is not a RelativeLayout fails here with ClassCastException instead.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ShowcaseBinding((RelativeLayout) rootView, animationView, descriptionLeft,
          descriptionRight, descriptionView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
