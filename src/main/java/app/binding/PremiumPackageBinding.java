/*
 * Holds typed references to the views inside the premium package block. PremiumActivityBinding
 * builds it by calling bind on its included view. There is no inflate method, so the caller must
 * already own the inflated view tree. bind runs fifteen ID lookups in a fixed order and stops at
 * the first missing one. The root itself fills two fields, rootView and premiumRoot.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class PremiumPackageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView bestSale;

  @NonNull
  public final FrameLayout flPremiumLifetime;

  @NonNull
  public final FrameLayout flPremiumWeek;

  @NonNull
  public final FrameLayout flPremiumYear;

  @NonNull
  public final LinearLayout llPremiumLifetime;

  /**
   * premiumRoot is the root LinearLayout itself, the same object getRoot returns. bind does no ID
   * lookup for it.
   */
  @NonNull
  public final LinearLayout premiumRoot;

  @NonNull
  public final LinearLayout llPremiumWeek;

  @NonNull
  public final LinearLayout llPremiumYear;

  /**
   * Found under the ID relativeLayout2. The field name differs from the ID, so match by the ID
   * when editing the layout.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppTextView lifetimeName;

  @NonNull
  public final AppTextView lifetimePrice;

  @NonNull
  public final AppTextView weekDiscountPrice;

  @NonNull
  public final AppTextView weekName;

  @NonNull
  public final AppTextView weekPrice;

  @NonNull
  public final AppTextView yearName;

  @NonNull
  public final AppTextView yearPrice;

  /**
   * The constructor is private, so bind is the only way to create an instance. Parameter order
   * must match the call at the end of bind. Several neighbouring parameters share a type, so a
   * swap would still compile.
   */
  private PremiumPackageBinding(@NonNull LinearLayout rootView, @NonNull AppTextView bestSale,
      @NonNull FrameLayout flPremiumLifetime, @NonNull FrameLayout flPremiumWeek,
      @NonNull FrameLayout flPremiumYear, @NonNull LinearLayout llPremiumLifetime,
      @NonNull LinearLayout premiumRoot, @NonNull LinearLayout llPremiumWeek,
      @NonNull LinearLayout llPremiumYear, @NonNull RelativeLayout relativeLayout,
      @NonNull AppTextView lifetimeName, @NonNull AppTextView lifetimePrice,
      @NonNull AppTextView weekDiscountPrice, @NonNull AppTextView weekName,
      @NonNull AppTextView weekPrice, @NonNull AppTextView yearName,
      @NonNull AppTextView yearPrice) {
    this.rootView = rootView;
    this.bestSale = bestSale;
    this.flPremiumLifetime = flPremiumLifetime;
    this.flPremiumWeek = flPremiumWeek;
    this.flPremiumYear = flPremiumYear;
    this.llPremiumLifetime = llPremiumLifetime;
    this.premiumRoot = premiumRoot;
    this.llPremiumWeek = llPremiumWeek;
    this.llPremiumYear = llPremiumYear;
    this.relativeLayout = relativeLayout;
    this.lifetimeName = lifetimeName;
    this.lifetimePrice = lifetimePrice;
    this.weekDiscountPrice = weekDiscountPrice;
    this.weekName = weekName;
    this.weekPrice = weekPrice;
    this.yearName = yearName;
    this.yearPrice = yearPrice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumPackageBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // R.id.bestSale is also looked up by PremiumActivityBinding.bind, whose search starts from
      // the activity root and so also covers this included block. Here the search starts at the
      // package root, so only views inside it are candidates.
      id = R.id.bestSale;
      AppTextView bestSale = ViewBindings.findChildViewById(rootView, id);
      if (bestSale == null) {
        break missingId;
      }

      id = R.id.flPremiumLifetime;
      FrameLayout flPremiumLifetime = ViewBindings.findChildViewById(rootView, id);
      if (flPremiumLifetime == null) {
        break missingId;
      }

      id = R.id.flPremiumWeek;
      FrameLayout flPremiumWeek = ViewBindings.findChildViewById(rootView, id);
      if (flPremiumWeek == null) {
        break missingId;
      }

      id = R.id.flPremiumYear;
      FrameLayout flPremiumYear = ViewBindings.findChildViewById(rootView, id);
      if (flPremiumYear == null) {
        break missingId;
      }

      id = R.id.llPremiumLifetime;
      LinearLayout llPremiumLifetime = ViewBindings.findChildViewById(rootView, id);
      if (llPremiumLifetime == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException only after the first five IDs are found, and if one of those earlier
      // IDs is missing, the missing-ID error comes first.
      LinearLayout premiumRoot = (LinearLayout) rootView;

      id = R.id.llPremiumWeek;
      LinearLayout llPremiumWeek = ViewBindings.findChildViewById(rootView, id);
      if (llPremiumWeek == null) {
        break missingId;
      }

      id = R.id.llPremiumYear;
      LinearLayout llPremiumYear = ViewBindings.findChildViewById(rootView, id);
      if (llPremiumYear == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tvPremiumLifetimeName;
      AppTextView lifetimeName = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeName == null) {
        break missingId;
      }

      id = R.id.tvPremiumLifetimePrice;
      AppTextView lifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePrice == null) {
        break missingId;
      }

      id = R.id.tvPremiumWeekDiscountPrice;
      AppTextView weekDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (weekDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvPremiumWeekName;
      AppTextView weekName = ViewBindings.findChildViewById(rootView, id);
      if (weekName == null) {
        break missingId;
      }

      id = R.id.tvPremiumWeekPrice;
      AppTextView weekPrice = ViewBindings.findChildViewById(rootView, id);
      if (weekPrice == null) {
        break missingId;
      }

      id = R.id.tvPremiumYearName;
      AppTextView yearName = ViewBindings.findChildViewById(rootView, id);
      if (yearName == null) {
        break missingId;
      }

      id = R.id.tvPremiumYearPrice;
      AppTextView yearPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearPrice == null) {
        break missingId;
      }

      // premiumRoot and the first argument are the same object, cast twice.
      return new PremiumPackageBinding((LinearLayout) rootView, bestSale, flPremiumLifetime,
          flPremiumWeek, flPremiumYear, llPremiumLifetime, premiumRoot, llPremiumWeek, llPremiumYear,
          relativeLayout, lifetimeName, lifetimePrice, weekDiscountPrice, weekName, weekPrice,
          yearName, yearPrice);
    }
    // Example: if only tvPremiumWeekDiscountPrice is absent, the ten lookups before it succeed and
    // id holds that ID at the break. The message then ends with the resource name in
    // package:id/tvPremiumWeekDiscountPrice form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
