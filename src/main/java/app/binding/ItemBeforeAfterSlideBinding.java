/*
 * Gives typed access to the item_before_after_slide layout: a CardView root holding a
 * SlideBeforeAfterView, a title row, two text views, a change-photo text view and an image.
 * inflate builds the layout and passes its root to bind. bind resolves the six children in order
 * and casts the root into the public content field partway through. The first missing child stops
 * the search, and bind throws a NullPointerException with that view's id name.
 */
package app.binding;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.slider.SlideBeforeAfterView;

public final class ItemBeforeAfterSlideBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnChangePhoto;

  @NonNull
  public final ImageView imgFlipback;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final CardView content;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The before/after slider view from app.slider; its resource id is simply view.
   */
  @NonNull
  public final SlideBeforeAfterView view;

  private ItemBeforeAfterSlideBinding(@NonNull CardView rootView,
      @NonNull TextView btnChangePhoto, @NonNull ImageView imgFlipback,
      @NonNull LinearLayout llTitle, @NonNull CardView content, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull SlideBeforeAfterView view) {
    this.rootView = rootView;
    this.btnChangePhoto = btnChangePhoto;
    this.imgFlipback = imgFlipback;
    this.llTitle = llTitle;
    this.content = content;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public static ItemBeforeAfterSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_before_after_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeforeAfterSlideBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks here with id still naming the view that was not found.
    missingId: {
      id = R.id.btnChangePhoto;
      TextView btnChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.imgFlipback;
      ImageView imgFlipback = ViewBindings.findChildViewById(rootView, id);
      if (imgFlipback == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type is detected only after the
      // first three children are found, and before the last three are looked up.
      CardView content = (CardView) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      SlideBeforeAfterView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all six children exist; the root is passed as both rootView and content.
      return new ItemBeforeAfterSlideBinding((CardView) rootView, btnChangePhoto, imgFlipback,
          llTitle, content, tvDesc, tvTitle, view);
    }
    // Converts the failing id to a name such as <package>:id/tvTitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
