/*
 * Gives typed access to an already inflated ratio picker view whose root is a LinearLayoutCompat.
 * The only factory is bind, so the caller inflates the layout itself and passes the root in. bind
 * resolves ten children in order: an ad container, a done text view, seven ratio containers and a
 * loading text view. It builds the binding only if all are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

public final class RatioPickerBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A FrameLayout that callers can fill with an ad view; tvLoadingAd is the text view bound next
   * to it.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppTextView done;

  /**
   * Each ratio entry is typed as a LinearLayout, so callers attach click handling to these
   * containers.
   */
  @NonNull
  public final LinearLayout ratio11btn;

  @NonNull
  public final LinearLayout ratio169btn;

  @NonNull
  public final LinearLayout ratio34btn;

  @NonNull
  public final LinearLayout ratio43btn;

  @NonNull
  public final LinearLayout ratio45btn;

  @NonNull
  public final LinearLayout ratio54btn;

  @NonNull
  public final LinearLayout ratio916btn;

  @NonNull
  public final AppTextView tvLoadingAd;

  private RatioPickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppTextView done,
      @NonNull LinearLayout ratio11btn, @NonNull LinearLayout ratio169btn,
      @NonNull LinearLayout ratio34btn, @NonNull LinearLayout ratio43btn,
      @NonNull LinearLayout ratio45btn, @NonNull LinearLayout ratio54btn,
      @NonNull LinearLayout ratio916btn, @NonNull AppTextView tvLoadingAd) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.done = done;
    this.ratio11btn = ratio11btn;
    this.ratio169btn = ratio169btn;
    this.ratio34btn = ratio34btn;
    this.ratio43btn = ratio43btn;
    this.ratio45btn = ratio45btn;
    this.ratio54btn = ratio54btn;
    this.ratio916btn = ratio916btn;
    this.tvLoadingAd = tvLoadingAd;
  }

  /**
   * rootView must already contain every required child; nothing is inflated here, so the caller
   * controls inflation and attachment.
   */
  @NonNull
  public static RatioPickerBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; a missing view is reported by its resource name.
    int id;
    // Each of the ten lookups sets id before searching, so a break leaves id naming the exact view
    // that was not found.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.done;
      AppTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.ratio11btn;
      LinearLayout ratio11btn = ViewBindings.findChildViewById(rootView, id);
      if (ratio11btn == null) {
        break missingId;
      }

      id = R.id.ratio169btn;
      LinearLayout ratio169btn = ViewBindings.findChildViewById(rootView, id);
      if (ratio169btn == null) {
        break missingId;
      }

      id = R.id.ratio34btn;
      LinearLayout ratio34btn = ViewBindings.findChildViewById(rootView, id);
      if (ratio34btn == null) {
        break missingId;
      }

      id = R.id.ratio43btn;
      LinearLayout ratio43btn = ViewBindings.findChildViewById(rootView, id);
      if (ratio43btn == null) {
        break missingId;
      }

      id = R.id.ratio45btn;
      LinearLayout ratio45btn = ViewBindings.findChildViewById(rootView, id);
      if (ratio45btn == null) {
        break missingId;
      }

      id = R.id.ratio54btn;
      LinearLayout ratio54btn = ViewBindings.findChildViewById(rootView, id);
      if (ratio54btn == null) {
        break missingId;
      }

      id = R.id.ratio916btn;
      LinearLayout ratio916btn = ViewBindings.findChildViewById(rootView, id);
      if (ratio916btn == null) {
        break missingId;
      }

      id = R.id.tvLoadingAd;
      AppTextView tvLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAd == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the cast requires the root to be a
      // LinearLayoutCompat and otherwise throws ClassCastException.
      return new RatioPickerBinding((LinearLayoutCompat) rootView, adViewContainer, done, ratio11btn,
          ratio169btn, ratio34btn, ratio43btn, ratio45btn, ratio54btn, ratio916btn, tvLoadingAd);
    }
    // Reports the missing view by resource name, for example <package>:id/ratio34btn, instead of
    // its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
