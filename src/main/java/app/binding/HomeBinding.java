/*
 * Holds direct references to the views of the activity_home layout, so callers reach them through
 * final fields instead of repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up twenty-five child views in a fixed order, stops at the first absent one and
 * throws, so a HomeBinding only exists when every view was found. The root must be a
 * ConstraintLayout, and it is exposed both through getRoot and as rootLayout.
 */
package app.binding;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

import widget.AppTextView;
import widget.DotsIndicator;

public final class HomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppTextView btnGetstarted;

  @NonNull
  public final LinearLayout btnMenuHistory;

  @NonNull
  public final LinearLayout btnMenuHome;

  @NonNull
  public final AppTextView btnTryItNow;

  @NonNull
  public final FrameLayout cvBanner;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout flHistory;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imgMenuHistory;

  @NonNull
  public final ImageView imgMenuHome;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final AppTextView llHomePremium;

  @NonNull
  public final LinearLayout llNoContent;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is the same ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Looked up under R.id.rvUIHome, so the name in a missing-view message differs in case from this
   * field name.
   */
  @NonNull
  public final RecyclerView rvUiHome;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ViewPager2 sliderBanner;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final NestedScrollView svHome;

  @NonNull
  public final TextView tvLoadingAds;

  @NonNull
  public final AppTextView tvMenuHistory;

  @NonNull
  public final AppTextView tvMenuHome;

  @NonNull
  public final AppTextView tvResultHeader;

  /**
   * Private, so instances come only from bind; the arguments follow the field order, and bind
   * passes the root twice, once as rootView and once as rootLayout.
   */
  private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull AppTextView btnGetstarted, @NonNull LinearLayout btnMenuHistory,
      @NonNull LinearLayout btnMenuHome, @NonNull AppTextView btnTryItNow,
      @NonNull FrameLayout cvBanner, @NonNull DotsIndicator dotsIndicator,
      @NonNull FrameLayout flHistory, @NonNull LinearLayout header,
      @NonNull ImageView imgMenuHistory, @NonNull ImageView imgMenuHome,
      @NonNull ImageView imgSettings, @NonNull LinearLayout llBottom,
      @NonNull AppTextView llHomePremium, @NonNull LinearLayout llNoContent,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvUiHome, @NonNull ShimmerFrameLayout shimmer,
      @NonNull ViewPager2 sliderBanner, @NonNull FrameLayout statusBar,
      @NonNull NestedScrollView svHome, @NonNull TextView tvLoadingAds,
      @NonNull AppTextView tvMenuHistory, @NonNull AppTextView tvMenuHome,
      @NonNull AppTextView tvResultHeader) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnGetstarted = btnGetstarted;
    this.btnMenuHistory = btnMenuHistory;
    this.btnMenuHome = btnMenuHome;
    this.btnTryItNow = btnTryItNow;
    this.cvBanner = cvBanner;
    this.dotsIndicator = dotsIndicator;
    this.flHistory = flHistory;
    this.header = header;
    this.imgMenuHistory = imgMenuHistory;
    this.imgMenuHome = imgMenuHome;
    this.imgSettings = imgSettings;
    this.llBottom = llBottom;
    this.llHomePremium = llHomePremium;
    this.llNoContent = llNoContent;
    this.rootLayout = rootLayout;
    this.rvHistory = rvHistory;
    this.rvUiHome = rvUiHome;
    this.shimmer = shimmer;
    this.sliderBanner = sliderBanner;
    this.statusBar = statusBar;
    this.svHome = svHome;
    this.tvLoadingAds = tvLoadingAds;
    this.tvMenuHistory = tvMenuHistory;
    this.tvMenuHome = tvMenuHome;
    this.tvResultHeader = tvResultHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached; same as calling the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent is used
    // only to build layout params for the root, and attaching is done below by hand, so root stays
    // the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; a null parent with true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so if a view is missing it stays added to the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes id before its lookup, so when a lookup returns null the break leaves id
    // naming exactly that view; code after the block only runs on such a break, because success
    // returns from inside it.
    missingId: {
      id = R.id.adViewContainer;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a view of another type under this id throws ClassCastException rather than
      // breaking out.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnGetstarted;
      AppTextView btnGetstarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetstarted == null) {
        break missingId;
      }

      id = R.id.btnMenuHistory;
      LinearLayout btnMenuHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuHistory == null) {
        break missingId;
      }

      id = R.id.btnMenuHome;
      LinearLayout btnMenuHome = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuHome == null) {
        break missingId;
      }

      id = R.id.btnTryItNow;
      AppTextView btnTryItNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTryItNow == null) {
        break missingId;
      }

      id = R.id.cvBanner;
      FrameLayout cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.flHistory;
      FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgMenuHistory;
      ImageView imgMenuHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuHistory == null) {
        break missingId;
      }

      id = R.id.imgMenuHome;
      ImageView imgMenuHome = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuHome == null) {
        break missingId;
      }

      id = R.id.imgSettings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llHomePremium;
      AppTextView llHomePremium = ViewBindings.findChildViewById(rootView, id);
      if (llHomePremium == null) {
        break missingId;
      }

      id = R.id.llNoContent;
      LinearLayout llNoContent = ViewBindings.findChildViewById(rootView, id);
      if (llNoContent == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before rvHistory and the later views are
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvUIHome;
      RecyclerView rvUiHome = ViewBindings.findChildViewById(rootView, id);
      if (rvUiHome == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.sliderBanner;
      ViewPager2 sliderBanner = ViewBindings.findChildViewById(rootView, id);
      if (sliderBanner == null) {
        break missingId;
      }

      id = R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.svHome;
      NestedScrollView svHome = ViewBindings.findChildViewById(rootView, id);
      if (svHome == null) {
        break missingId;
      }

      id = R.id.tvLoadingAds;
      TextView tvLoadingAds = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAds == null) {
        break missingId;
      }

      id = R.id.tvMenuHistory;
      AppTextView tvMenuHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuHistory == null) {
        break missingId;
      }

      id = R.id.tvMenuHome;
      AppTextView tvMenuHome = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuHome == null) {
        break missingId;
      }

      id = R.id.tvResultHeader;
      AppTextView tvResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvResultHeader == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null, which is what makes the
      // @NonNull fields hold.
      return new HomeBinding((ConstraintLayout) rootView, adViewContainer, btnGetstarted,
          btnMenuHistory, btnMenuHome, btnTryItNow, cvBanner, dotsIndicator, flHistory, header,
          imgMenuHistory, imgMenuHome, imgSettings, llBottom, llHomePremium, llNoContent,
          rootLayout, rvHistory, rvUiHome, shimmer, sliderBanner, statusBar, svHome, tvLoadingAds,
          tvMenuHistory, tvMenuHome, tvResultHeader);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if shimmer is absent but every earlier view exists, the message ends with the
    // resource name of shimmer; only the first absent view in lookup order is ever reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
