/*
 * Gives typed access to the fragment_style_preview layout: a CardView root holding one ImageView.
 * inflate builds the layout and passes its root to bind. bind finds the image, then casts the root
 * into the public content field, so content and getRoot() return the same CardView. A missing
 * image makes bind throw a NullPointerException naming its id.
 */
package app.binding;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class FragmentStylePreviewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final CardView content;

  private FragmentStylePreviewBinding(@NonNull CardView rootView, @NonNull ImageView banner,
      @NonNull CardView content) {
    this.rootView = rootView;
    this.banner = banner;
    this.content = content;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStylePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_style_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStylePreviewBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; a missing view is reported by its resource name.
    int id;
    // Only the banner lookup can break out of this block, so the code after it always reports that
    // id.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a missing banner is reported before any
      // ClassCastException from a root that is not a CardView.
      CardView content = (CardView) rootView;

      return new FragmentStylePreviewBinding((CardView) rootView, banner, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
