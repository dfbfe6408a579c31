/*
 * Gives typed access to the fragment_home_pager layout: a CardView root and one AppCompatImageView
 * inside it. inflate builds the layout and passes the root to bind. bind casts the root, which
 * also fills the public content field, then finds the single required child. A missing child
 * raises a NullPointerException naming its id.
 */
package app.binding;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomePagerBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView content;

  @NonNull
  public final AppCompatImageView sliderBanner;

  private FragmentHomePagerBinding(@NonNull CardView rootView, @NonNull CardView content,
      @NonNull AppCompatImageView sliderBanner) {
    this.rootView = rootView;
    this.content = content;
    this.sliderBanner = sliderBanner;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the manual addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePagerBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; a missing view is reported by its resource name.
    int id;
    missingId: {
      // Cast before the lookup, so a root of another type fails with ClassCastException first;
      // content and getRoot() share this object.
      CardView content = (CardView) rootView;

      id = R.id.sliderBanner;
      AppCompatImageView sliderBanner = ViewBindings.findChildViewById(rootView, id);
      if (sliderBanner == null) {
        break missingId;
      }

      return new FragmentHomePagerBinding((CardView) rootView, content, sliderBanner);
    }
    // With one lookup, this message can only name sliderBanner, as <package>:id/sliderBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
