/*
 * Binds a language list item: a LinearLayout root containing a flag image inside a card, an inner
 * item row, a radio indicator held as an ImageView, and the language name text. inflate builds the
 * item against a supplied parent and passes the root to bind. bind resolves five ids in fixed
 * order and throws on the first one absent.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class ItemLanguageBinding {
  private final LinearLayout rootView;

  public final CardView flagCard;

  public final ImageView flagImage;

  /**
   * Found among the root's descendants by id, so it is a separate LinearLayout from the one held
   * in rootView.
   */
  public final LinearLayout languageItem;

  /**
   * Bound as an ImageView, so RadioButton methods such as setChecked are not available through
   * this field.
   */
  public final ImageView radioButton;

  public final AppTextView nameText;

  private ItemLanguageBinding(LinearLayout rootView, CardView flagCard,
      ImageView flagImage, LinearLayout languageItem,
      ImageView radioButton, AppTextView nameText) {
    this.rootView = rootView;
    this.flagCard = flagCard;
    this.flagImage = flagImage;
    this.languageItem = languageItem;
    this.radioButton = radioButton;
    this.nameText = nameText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemLanguageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done by the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout holding all five ids, or the final cast throws
   * ClassCastException.
   */
  public static ItemLanguageBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cvItemLanguageFLag;
      CardView flagCard = ViewBindings.findChildViewById(rootView, id);
      if (flagCard == null) {
        break missingId;
      }

      id = R.id.imgLanguageFlag;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.llItemLanguage;
      LinearLayout languageItem = ViewBindings.findChildViewById(rootView, id);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.rbItemLanguage;
      ImageView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvItemLanguageName;
      AppTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, flagCard, flagImage, languageItem,
          radioButton, nameText);
    }
    // For example, if the flag card and flag image are found but llItemLanguage is not, id holds
    // R.id.llItemLanguage and the message ends in id/llItemLanguage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
