/*
 * Binds the sixteen child views of the activity_library layout, among them two RecyclerViews, two
 * ProgressBars and a CropView, into final public fields on a ConstraintLayout root. The
 * one-argument inflate delegates to the three-argument one, which inflates, optionally attaches to
 * a parent and hands the root to bind; bind can also wrap a root inflated elsewhere. bind looks
 * the views up in a fixed order and throws on the first one missing, so callers never receive a
 * binding with an absent view.
 */
package app.binding;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import crop.CropView;

import androidx.viewbinding.ViewBindings;

import widget.AppTextView;

/**
 * Each binding holds the views of one inflated hierarchy; because the fields are final, a new
 * hierarchy needs a new binding.
 */
public final class LibraryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppTextView btnPremium;

  @NonNull
  public final CropView cropMagicView;

  /**
   * Declared as FrameLayout, so the view under R.id.imgBack in the layout must be a FrameLayout or
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout imgBack;

  @NonNull
  public final ImageView imgLibraryExpand;

  @NonNull
  public final LinearLayout llCategoryContent;

  @NonNull
  public final LinearLayout llLibraryHeader;

  @NonNull
  public final LinearLayout llLibraryHeaderTitle;

  @NonNull
  public final LinearLayout llLoadingPhoto;

  @NonNull
  public final ProgressBar pgLoadMore;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvLibrary;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final AppTextView tvLibraryHeader;

  @NonNull
  public final AppTextView tvLoadingAd;

  /**
   * Private: only bind creates instances, after every lookup has succeeded.
   */
  private LibraryBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull AppTextView btnPremium, @NonNull CropView cropMagicView, @NonNull FrameLayout imgBack,
      @NonNull ImageView imgLibraryExpand, @NonNull LinearLayout llCategoryContent,
      @NonNull LinearLayout llLibraryHeader, @NonNull LinearLayout llLibraryHeaderTitle,
      @NonNull LinearLayout llLoadingPhoto, @NonNull ProgressBar pgLoadMore,
      @NonNull ProgressBar progressBar2, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvLibrary, @NonNull FrameLayout statusBar,
      @NonNull AppTextView tvLibraryHeader, @NonNull AppTextView tvLoadingAd) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnPremium = btnPremium;
    this.cropMagicView = cropMagicView;
    this.imgBack = imgBack;
    this.imgLibraryExpand = imgLibraryExpand;
    this.llCategoryContent = llCategoryContent;
    this.llLibraryHeader = llLibraryHeader;
    this.llLibraryHeaderTitle = llLibraryHeaderTitle;
    this.llLoadingPhoto = llLoadingPhoto;
    this.pgLoadMore = pgLoadMore;
    this.progressBar2 = progressBar2;
    this.rvCategory = rvCategory;
    this.rvLibrary = rvLibrary;
    this.statusBar = statusBar;
    this.tvLibraryHeader = tvLibraryHeader;
    this.tvLoadingAd = tvLoadingAd;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own top view; inflating with a
    // parent still lets the root's layout_ attributes turn into layout params.
    View root = inflater.inflate(R.layout.activity_library, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind throws, the incomplete view stays added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and id is reassigned before each; the statements after the
    // block are reached only through a break.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      AppTextView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.cropMagicView;
      // As with every lookup, a view of a different class under this id throws ClassCastException
      // at this assignment instead of breaking out.
      CropView cropMagicView = ViewBindings.findChildViewById(rootView, id);
      if (cropMagicView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      FrameLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgLibraryExpand;
      ImageView imgLibraryExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgLibraryExpand == null) {
        break missingId;
      }

      id = R.id.llCategoryContent;
      LinearLayout llCategoryContent = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryContent == null) {
        break missingId;
      }

      id = R.id.llLibraryHeader;
      LinearLayout llLibraryHeader = ViewBindings.findChildViewById(rootView, id);
      if (llLibraryHeader == null) {
        break missingId;
      }

      id = R.id.llLibraryHeaderTitle;
      LinearLayout llLibraryHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (llLibraryHeaderTitle == null) {
        break missingId;
      }

      id = R.id.llLoadingPhoto;
      LinearLayout llLoadingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingPhoto == null) {
        break missingId;
      }

      id = R.id.pgLoadMore;
      ProgressBar pgLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pgLoadMore == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvLibrary;
      RecyclerView rvLibrary = ViewBindings.findChildViewById(rootView, id);
      if (rvLibrary == null) {
        break missingId;
      }

      // R.id.statusBar is also looked up by the home and language bindings, but each search stays
      // inside the root passed to its own bind.
      id = R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvLibraryHeader;
      AppTextView tvLibraryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLibraryHeader == null) {
        break missingId;
      }

      id = R.id.tvLoadingAd;
      AppTextView tvLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAd == null) {
        break missingId;
      }

      // rootView is cast only here, after all sixteen lookups, so a root that is not a
      // ConstraintLayout but has every view present throws ClassCastException.
      return new LibraryBinding((ConstraintLayout) rootView, adViewContainer, btnPremium,
          cropMagicView, imgBack, imgLibraryExpand, llCategoryContent, llLibraryHeader,
          llLibraryHeaderTitle, llLoadingPhoto, pgLoadMore, progressBar2, rvCategory, rvLibrary,
          statusBar, tvLibraryHeader, tvLoadingAd);
    }
    // Example: with progressBar2 absent and the ten views before it found, id still holds
    // R.id.progressBar2, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
