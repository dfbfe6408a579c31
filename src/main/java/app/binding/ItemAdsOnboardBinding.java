/*
 * Gives typed access to the item_ads_onboard layout: a FrameLayout root holding a native-ad
 * TemplateView. inflate builds the layout and passes the root to bind. bind casts the root into
 * the public frame field and finds the template view, throwing a NullPointerException naming the
 * id if it is absent. rootView has no getter here, so callers reach the root through frame, which
 * holds the same object.
 */
package app.binding;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;

public final class ItemAdsOnboardBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TemplateView myTemplate;

  private ItemAdsOnboardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull TemplateView myTemplate) {
    this.rootView = rootView;
    this.frame = frame;
    this.myTemplate = myTemplate;
  }

  @NonNull
  public static ItemAdsOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; the addView below attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ads_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsOnboardBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; a missing view is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException first.
      FrameLayout frame = (FrameLayout) rootView;

      // The resource id is my_template while the field is myTemplate; the layout must keep that id
      // for the lookup to succeed.
      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      return new ItemAdsOnboardBinding((FrameLayout) rootView, frame, myTemplate);
    }
    // The only lookup that can fail is my_template, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
