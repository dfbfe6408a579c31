/*
 * Binds one cartoon-style list item with a FrameLayout root: a card holding a Lottie animation, a
 * rounded image, a name container with its text, and a pro badge image. inflate takes the parent
 * ViewGroup the item is built against. Unlike the screen bindings, it has no overload without a
 * parent. bind resolves the six child ids in a fixed order and throws on the first one it cannot
 * find.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCartoonAi2Binding {
  private final FrameLayout rootView;

  public final CardView cardView;

  public final FrameLayout nameContainer;

  public final RoundedImageView itemImage;

  public final LottieAnimationView lottieView;

  /**
   * Not looked up: bind sets this to the root view, so it is the same FrameLayout that getRoot
   * returns.
   */
  public final FrameLayout rootFrame;

  /**
   * Bound as an ImageView, so the layout's tvHeaderPro must be an ImageView or subclass for the
   * assignment in bind to succeed.
   */
  public final ImageView headerPro;

  public final AppTextView nameText;

  private ItemCartoonAi2Binding(FrameLayout rootView, CardView cardView,
      FrameLayout nameContainer, RoundedImageView itemImage,
      LottieAnimationView lottieView, FrameLayout rootFrame,
      ImageView headerPro, AppTextView nameText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.nameContainer = nameContainer;
    this.itemImage = itemImage;
    this.lottieView = lottieView;
    this.rootFrame = rootFrame;
    this.headerPro = headerPro;
    this.nameText = nameText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemCartoonAi2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true, the addView below attaches
    // the item, which a RecyclerView adapter normally avoids by passing false.
    View root = inflater.inflate(R.layout.item_cartoon_ai2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout, since it is cast both for rootFrame and for the
   * constructor call.
   */
  public static ItemCartoonAi2Binding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cvLottie;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flName;
      FrameLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.imgItemCartoonAI;
      RoundedImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // Because the cast comes after the first four lookups, a non-FrameLayout root whose cvLottie
      // is missing reports the missing view. A non-FrameLayout root with those four present throws
      // ClassCastException here.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.tvHeaderPro;
      ImageView headerPro = ViewBindings.findChildViewById(rootView, id);
      if (headerPro == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemCartoonAi2Binding((FrameLayout) rootView, cardView, nameContainer, itemImage,
          lottieView, rootFrame, headerPro, nameText);
    }
    // For example, a layout lacking tvName reaches this line with id equal to R.id.tvName, and the
    // message ends in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
