/*
 * Collects typed references to the views of the activity_premium layout, including a nested
 * PremiumPackageBinding for the included package block. inflate builds the layout and hands its
 * root to bind. bind looks up each required view in a fixed order, stops at the first one that is
 * absent and throws with its resource name. The nested binding is built inside bind, partway
 * through the checks, so a failure inside the package block surfaces as that class's own exception
 * before the outer checks finish.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

public final class PremiumActivityBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppTextView bestSale;

  @NonNull
  public final FrameLayout backButton;

  /**
   * Wraps the view found under the ID itemPremiumPackage, which becomes the nested binding's root.
   * The package views are reached through this object.
   */
  @NonNull
  public final PremiumPackageBinding itemPremiumPackage;

  @NonNull
  public final AppTextView nextButton;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final AppTextView buyPremiumText;

  @NonNull
  public final AppTextView policyText;

  @NonNull
  public final AppTextView restoreText;

  @NonNull
  public final AppTextView termsText;

  @NonNull
  public final ImageView videoBanner;

  private PremiumActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppTextView bestSale, @NonNull FrameLayout backButton,
      @NonNull PremiumPackageBinding itemPremiumPackage, @NonNull AppTextView nextButton,
      @NonNull AppTextView titleText, @NonNull AppTextView buyPremiumText,
      @NonNull AppTextView policyText, @NonNull AppTextView restoreText,
      @NonNull AppTextView termsText, @NonNull ImageView videoBanner) {
    this.rootView = rootView;
    this.bestSale = bestSale;
    this.backButton = backButton;
    this.itemPremiumPackage = itemPremiumPackage;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.buyPremiumText = buyPremiumText;
    this.policyText = policyText;
    this.restoreText = restoreText;
    this.termsText = termsText;
    this.videoBanner = videoBanner;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the inflated root, and parent only
    // supplies layout params. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumActivityBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // Each step stores the ID in id first and then searches, so a break always leaves id
      // pointing at the view that was not found. The assignment to a typed local casts the found
      // view, so a view of a different class throws ClassCastException.
      id = R.id.bestSale;
      AppTextView bestSale = ViewBindings.findChildViewById(rootView, id);
      if (bestSale == null) {
        break missingId;
      }

      id = R.id.imgBack;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // This lookup only confirms that the included view exists. Its children are checked by
      // PremiumPackageBinding.bind, which throws its own missing-ID error, naming an inner ID, if
      // one of them is absent.
      id = R.id.itemPremiumPackage;
      View itemPremiumPackage = ViewBindings.findChildViewById(rootView, id);
      if (itemPremiumPackage == null) {
        break missingId;
      }
      // The included root must be a LinearLayout, because PremiumPackageBinding.bind casts it to
      // one.
      PremiumPackageBinding binditemPremiumPackage = PremiumPackageBinding.bind(itemPremiumPackage);

      id = R.id.next;
      AppTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.textView15;
      AppTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvBuyPremium;
      AppTextView buyPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumText == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      AppTextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.tvPremiumRestore;
      AppTextView restoreText = ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      AppTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.videoBanner;
      ImageView videoBanner = ViewBindings.findChildViewById(rootView, id);
      if (videoBanner == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after every lookup succeeds. A wrong root type
      // therefore shows up as ClassCastException rather than as a missing-ID error.
      return new PremiumActivityBinding((LinearLayoutCompat) rootView, bestSale, backButton,
          binditemPremiumPackage, nextButton, titleText, buyPremiumText, policyText, restoreText,
          termsText, videoBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
