/*
 * Binds the four child views of the item_slider_onboarding layout (a CardView, a FrameLayout, a
 * TemplateView and a SlideBeforeAfterView) onto a LinearLayout root. There is only the
 * three-argument inflate, so callers always state a parent and whether to attach. It inflates,
 * optionally attaches, then calls bind, which throws on the first missing view.
 */
package app.binding;

import aistudio.aiheadshot.aiart.R;

import com.google.android.ads.nativetemplates.TemplateView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.preview.SlideBeforeAfterView;

import androidx.viewbinding.ViewBindings;

public final class OnboardingSliderItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSaveNativeAd;

  @NonNull
  public final FrameLayout frameAds;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final SlideBeforeAfterView onboardBanner;

  private OnboardingSliderItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvSaveNativeAd, @NonNull FrameLayout frameAds,
      @NonNull TemplateView myTemplate, @NonNull SlideBeforeAfterView onboardBanner) {
    this.rootView = rootView;
    this.cvSaveNativeAd = cvSaveNativeAd;
    this.frameAds = frameAds;
    this.myTemplate = myTemplate;
    this.onboardBanner = onboardBanner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the LinearLayout itself; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_slider_onboarding, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSliderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Any null lookup breaks out with id set to that view; a full pass returns from inside the
    // block.
    missingId: {
      id = R.id.cvSaveNativeAd;
      CardView cvSaveNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvSaveNativeAd == null) {
        break missingId;
      }

      id = R.id.frameAds;
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
        break missingId;
      }

      // Bound from R.id.my_template, so the error message uses that name, not myTemplate.
      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.onboardBanner;
      SlideBeforeAfterView onboardBanner = ViewBindings.findChildViewById(rootView, id);
      if (onboardBanner == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // four lookups succeed.
      return new OnboardingSliderItemBinding((LinearLayout) rootView, cvSaveNativeAd, frameAds,
          myTemplate, onboardBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
