/*
 * Gives typed access to the views of the dialog_custom_2 layout, whose root is a CardView. inflate
 * builds the layout and passes the root to bind. bind resolves seven child views, including a
 * native-ad TemplateView, a close image and several text views, in a fixed order. The root itself
 * also fills the public content field, so content and getRoot() return the same CardView. Any
 * missing child makes bind throw a NullPointerException naming the first id it could not find.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;

public final class DialogCustom2Binding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root CardView itself, not a child, so changes made through content and through
   * getRoot() affect the same view.
   */
  @NonNull
  public final CardView content;

  @NonNull
  public final ImageView imgDialoPreviewClose;

  /**
   * TemplateView is the native-ad template view from the com.google.android.ads.nativetemplates
   * package imported above.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final AppTextView tvDialogCustom2Cancel;

  @NonNull
  public final AppTextView tvDialogCustom2Continue;

  @NonNull
  public final AppTextView tvDialogCustom2Desc;

  @NonNull
  public final AppTextView tvDialogCustom2Desc2;

  @NonNull
  public final AppTextView tvDialogCustom2Title;

  @NonNull
  public final AppTextView tvDialogPreviewTitle;

  private DialogCustom2Binding(@NonNull CardView rootView, @NonNull CardView content,
      @NonNull ImageView imgDialoPreviewClose, @NonNull TemplateView myTemplate,
      @NonNull AppTextView tvDialogCustom2Cancel, @NonNull AppTextView tvDialogCustom2Continue,
      @NonNull AppTextView tvDialogCustom2Desc, @NonNull AppTextView tvDialogCustom2Desc2,
      @NonNull AppTextView tvDialogCustom2Title, @NonNull AppTextView tvDialogPreviewTitle) {
    this.rootView = rootView;
    this.content = content;
    this.imgDialoPreviewClose = imgDialoPreviewClose;
    this.myTemplate = myTemplate;
    this.tvDialogCustom2Cancel = tvDialogCustom2Cancel;
    this.tvDialogCustom2Continue = tvDialogCustom2Continue;
    this.tvDialogCustom2Desc = tvDialogCustom2Desc;
    this.tvDialogCustom2Desc2 = tvDialogCustom2Desc2;
    this.tvDialogCustom2Title = tvDialogCustom2Title;
    this.tvDialogPreviewTitle = tvDialogPreviewTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustom2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is done manually below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_custom_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustom2Binding bind(@NonNull View rootView) {
    // id holds the view id being looked up; a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id that was not
    // found.
    missingId: {
      // The root is cast first, so a root that is not a CardView throws ClassCastException before
      // any child lookup.
      CardView content = (CardView) rootView;

      id = R.id.imgDialoPreviewClose;
      ImageView imgDialoPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDialoPreviewClose == null) {
        break missingId;
      }

      // The resource id is my_template while the field is named myTemplate; a layout change must
      // keep the id my_template.
      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.tvDialogCustom2Cancel;
      AppTextView tvDialogCustom2Cancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCustom2Cancel == null) {
        break missingId;
      }

      id = R.id.tvDialogCustom2Continue;
      AppTextView tvDialogCustom2Continue = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCustom2Continue == null) {
        break missingId;
      }

      id = R.id.tvDialogCustom2Desc;
      AppTextView tvDialogCustom2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCustom2Desc == null) {
        break missingId;
      }

      id = R.id.tvDialogCustom2Desc2;
      AppTextView tvDialogCustom2Desc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCustom2Desc2 == null) {
        break missingId;
      }

      id = R.id.tvDialogCustom2Title;
      AppTextView tvDialogCustom2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCustom2Title == null) {
        break missingId;
      }

      id = R.id.tvDialogPreviewTitle;
      AppTextView tvDialogPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPreviewTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root is passed both as rootView and,
      // through content, as the content field.
      return new DialogCustom2Binding((CardView) rootView, content, imgDialoPreviewClose, myTemplate,
          tvDialogCustom2Cancel, tvDialogCustom2Continue, tvDialogCustom2Desc, tvDialogCustom2Desc2,
          tvDialogCustom2Title, tvDialogPreviewTitle);
    }
    // Builds a readable message from the id's resource name, for example
    // <package>:id/tvDialogCustom2Title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
