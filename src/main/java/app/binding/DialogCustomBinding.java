/*
 * Gives typed access to the views of the dialog_custom layout, whose root is a CardView. inflate
 * builds the layout and hands its root to bind. bind resolves eight child views in a fixed order,
 * among them a second CardView, cvNativeAd, and a TemplateView. The root doubles as the public
 * content field. The first child that cannot be found ends the search, and bind throws a
 * NullPointerException naming its id instead of returning a partial binding.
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

public final class DialogCustomBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the private root, exposed publicly; getRoot() returns this CardView too.
   */
  @NonNull
  public final CardView content;

  /**
   * A CardView found among the root's children, separate from content, which is the root itself.
   */
  @NonNull
  public final CardView cvNativeAd;

  @NonNull
  public final ImageView imgDialoPreviewClose;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final AppTextView textView14;

  @NonNull
  public final AppTextView tvDialogCustomCancel;

  @NonNull
  public final AppTextView tvDialogCustomContinue;

  @NonNull
  public final AppTextView tvDialogCustomDesc;

  @NonNull
  public final AppTextView tvDialogPreviewTitle;

  private DialogCustomBinding(@NonNull CardView rootView, @NonNull CardView content,
      @NonNull CardView cvNativeAd, @NonNull ImageView imgDialoPreviewClose,
      @NonNull TemplateView myTemplate, @NonNull AppTextView textView14,
      @NonNull AppTextView tvDialogCustomCancel, @NonNull AppTextView tvDialogCustomContinue,
      @NonNull AppTextView tvDialogCustomDesc, @NonNull AppTextView tvDialogPreviewTitle) {
    this.rootView = rootView;
    this.content = content;
    this.cvNativeAd = cvNativeAd;
    this.imgDialoPreviewClose = imgDialoPreviewClose;
    this.myTemplate = myTemplate;
    this.textView14 = textView14;
    this.tvDialogCustomCancel = tvDialogCustomCancel;
    this.tvDialogCustomContinue = tvDialogCustomContinue;
    this.tvDialogCustomDesc = tvDialogCustomDesc;
    this.tvDialogPreviewTitle = tvDialogPreviewTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks here with id holding the id that was not found, which the code
    // after the block turns into the error message.
    missingId: {
      // The root is cast before any lookup, so a non-CardView root throws ClassCastException
      // before any missing-view check.
      CardView content = (CardView) rootView;

      id = R.id.cvNativeAd;
      CardView cvNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAd == null) {
        break missingId;
      }

      id = R.id.imgDialoPreviewClose;
      ImageView imgDialoPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDialoPreviewClose == null) {
        break missingId;
      }

      // The resource id is my_template and the field is myTemplate; the layout must keep the id
      // my_template for this lookup to succeed.
      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.textView14;
      AppTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvDialogCustomCancel;
      AppTextView tvDialogCustomCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCustomCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogCustomContinue;
      AppTextView tvDialogCustomContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCustomContinue == null) {
        break missingId;
      }

      id = R.id.tvDialogCustomDesc;
      AppTextView tvDialogCustomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCustomDesc == null) {
        break missingId;
      }

      id = R.id.tvDialogPreviewTitle;
      AppTextView tvDialogPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPreviewTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the same root is passed as both rootView and
      // content.
      return new DialogCustomBinding((CardView) rootView, content, cvNativeAd, imgDialoPreviewClose,
          myTemplate, textView14, tvDialogCustomCancel, tvDialogCustomContinue, tvDialogCustomDesc,
          tvDialogPreviewTitle);
    }
    // Names the missing view by resource name, for example <package>:id/cvNativeAd, rather than by
    // its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
