/*
 * Binds one cartoon-style list item with a LinearLayout root: a card with a Lottie animation, a
 * rounded image, a name container, a pro badge image, and two text views for style and name.
 * inflate builds the item against the given parent and passes the root to bind. bind checks seven
 * child ids in order and throws on the first that is absent. The root is exposed both privately
 * through getRoot and through the public root field.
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

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCartoonAi3Binding {
  private final LinearLayout rootView;

  public final CardView cardView;

  public final FrameLayout nameContainer;

  public final RoundedImageView itemImage;

  public final LottieAnimationView lottieView;

  /**
   * Holds the same LinearLayout as rootView; bind assigns the cast root here rather than looking
   * up a child.
   */
  public final LinearLayout root;

  /**
   * Typed as ImageView, so the view under tvHeaderPro must be an ImageView or subclass.
   */
  public final ImageView headerPro;

  public final AppTextView styleText;

  public final AppTextView nameText;

  private ItemCartoonAi3Binding(LinearLayout rootView, CardView cardView,
      FrameLayout nameContainer, RoundedImageView itemImage,
      LottieAnimationView lottieView, LinearLayout root,
      ImageView headerPro, AppTextView styleText,
      AppTextView nameText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.nameContainer = nameContainer;
    this.itemImage = itemImage;
    this.lottieView = lottieView;
    this.root = root;
    this.headerPro = headerPro;
    this.styleText = styleText;
    this.nameText = nameText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCartoonAi3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so the item receives matching layout params;
    // attachToParent true then adds it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cartoon_ai3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout containing all seven ids; bind casts it before
   * the last three lookups and again in the constructor call.
   */
  public static ItemCartoonAi3Binding bind(View rootView) {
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

      // Placed after the first four lookups. A root of another type with those four present throws
      // ClassCastException here, before tvHeaderPro, tvItemCartoonAIStyle and tvName are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvHeaderPro;
      ImageView headerPro = ViewBindings.findChildViewById(rootView, id);
      if (headerPro == null) {
        break missingId;
      }

      // Styling text sits between the badge and the name, so a missing style view is reported
      // before tvName is even looked up.
      id = R.id.tvItemCartoonAIStyle;
      AppTextView styleText = ViewBindings.findChildViewById(rootView, id);
      if (styleText == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemCartoonAi3Binding((LinearLayout) rootView, cardView, nameContainer, itemImage,
          lottieView, root, headerPro, styleText, nameText);
    }
    // For example, if tvItemCartoonAIStyle is the first id not found, the message ends in
    // id/tvItemCartoonAIStyle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
