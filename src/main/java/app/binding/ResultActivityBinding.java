/*
 * Holds typed references to the twenty required child views of the activity_result layout. Among
 * them are a custom PreviewImageView, a RecyclerView and several FrameLayout, RelativeLayout and
 * ImageView children. inflate builds the layout and passes its root to bind. bind resolves every
 * child by ID in a fixed order and throws on the first one absent, so a returned object has all
 * twenty views. No listeners, adapters or data are set here, only view references gathered.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.preview.PreviewImageView;

public final class ResultActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from adViewContainer as a FrameLayout. It is a separate view from addContainer below,
   * which is a RelativeLayout bound from viewAdd.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout saveButton;

  @NonNull
  public final FrameLayout flPreview;

  /**
   * PreviewImageView comes from app.preview. bind requires the layout to declare it, or a subclass
   * of it, under ibasPreview.
   */
  @NonNull
  public final PreviewImageView ibasPreview;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ImageView closeWatermarkIcon;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView maskLogo;

  /**
   * Bound from the ID linearLayout. Field names in this class do not always match their IDs:
   * mainToolLayout comes from llMainTool2, and resultHeader from tvResultHeader.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout mainToolLayout;

  @NonNull
  public final LinearLayout moreStyleLayout;

  @NonNull
  public final RelativeLayout closeWatermarkLayout;

  @NonNull
  public final RelativeLayout beautyLayout;

  @NonNull
  public final RelativeLayout waterRootLayout;

  @NonNull
  public final RecyclerView cartoonStyleList;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final AppTextView loadingAdText;

  @NonNull
  public final AppTextView resultHeader;

  @NonNull
  public final ImageView watchAdIcon;

  @NonNull
  public final RelativeLayout addContainer;

  /**
   * There are twenty-one parameters in the same order as the fields. Many share a type, so a
   * reordering in the call at the end of bind still compiles yet swaps views. Only bind calls this
   * constructor.
   */
  private ResultActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull LinearLayout saveButton,
      @NonNull FrameLayout flPreview, @NonNull PreviewImageView ibasPreview,
      @NonNull FrameLayout backButton, @NonNull ImageView closeWatermarkIcon,
      @NonNull ImageView logoImage, @NonNull ImageView maskLogo,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout mainToolLayout,
      @NonNull LinearLayout moreStyleLayout, @NonNull RelativeLayout closeWatermarkLayout,
      @NonNull RelativeLayout beautyLayout, @NonNull RelativeLayout waterRootLayout,
      @NonNull RecyclerView cartoonStyleList, @NonNull FrameLayout statusBar,
      @NonNull AppTextView loadingAdText, @NonNull AppTextView resultHeader,
      @NonNull ImageView watchAdIcon, @NonNull RelativeLayout addContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.saveButton = saveButton;
    this.flPreview = flPreview;
    this.ibasPreview = ibasPreview;
    this.backButton = backButton;
    this.closeWatermarkIcon = closeWatermarkIcon;
    this.logoImage = logoImage;
    this.maskLogo = maskLogo;
    this.contentLayout = contentLayout;
    this.mainToolLayout = mainToolLayout;
    this.moreStyleLayout = moreStyleLayout;
    this.closeWatermarkLayout = closeWatermarkLayout;
    this.beautyLayout = beautyLayout;
    this.waterRootLayout = waterRootLayout;
    this.cartoonStyleList = cartoonStyleList;
    this.statusBar = statusBar;
    this.loadingAdText = loadingAdText;
    this.resultHeader = resultHeader;
    this.watchAdIcon = watchAdIcon;
    this.addContainer = addContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the new root, and parent only supplies layout
    // params. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultActivityBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // Lookups run in the order written. The first absent ID ends the block, so later views are
      // not searched at all.
      id = R.id.adViewContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnSave;
      LinearLayout saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.flPreview;
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.ibasPreview;
      PreviewImageView ibasPreview = ViewBindings.findChildViewById(rootView, id);
      if (ibasPreview == null) {
        break missingId;
      }

      id = R.id.imgBack;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imgCloseWaterMark;
      ImageView closeWatermarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeWatermarkIcon == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.imgMaskLogo;
      ImageView maskLogo = ViewBindings.findChildViewById(rootView, id);
      if (maskLogo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.llMainTool2;
      LinearLayout mainToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainToolLayout == null) {
        break missingId;
      }

      id = R.id.llMoreStyle;
      LinearLayout moreStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreStyleLayout == null) {
        break missingId;
      }

      id = R.id.rlCloseWaterMark;
      RelativeLayout closeWatermarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeWatermarkLayout == null) {
        break missingId;
      }

      id = R.id.rlViewBeauty;
      RelativeLayout beautyLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyLayout == null) {
        break missingId;
      }

      id = R.id.rlViewWaterRoot;
      RelativeLayout waterRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterRootLayout == null) {
        break missingId;
      }

      // Returned without an adapter or layout manager; bind only finds the list.
      id = R.id.rvCartoonStyle;
      RecyclerView cartoonStyleList = ViewBindings.findChildViewById(rootView, id);
      if (cartoonStyleList == null) {
        break missingId;
      }

      id = R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvLoadingAd;
      AppTextView loadingAdText = ViewBindings.findChildViewById(rootView, id);
      if (loadingAdText == null) {
        break missingId;
      }

      id = R.id.tvResultHeader;
      AppTextView resultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }

      // tvWatchAd is bound as an ImageView, as in PreviewActivityBinding. A view of another class
      // under this ID fails the implicit cast with ClassCastException.
      id = R.id.tvWatchAd;
      ImageView watchAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchAdIcon == null) {
        break missingId;
      }

      id = R.id.viewAdd;
      RelativeLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs only after all twenty lookups succeed.
      return new ResultActivityBinding((RelativeLayout) rootView, adContainer, saveButton, flPreview,
          ibasPreview, backButton, closeWatermarkIcon, logoImage, maskLogo, contentLayout,
          mainToolLayout, moreStyleLayout, closeWatermarkLayout, beautyLayout, waterRootLayout,
          cartoonStyleList, statusBar, loadingAdText, resultHeader, watchAdIcon, addContainer);
    }
    // Example: if only imgMaskLogo is absent, the seven lookups before it succeed and id holds
    // R.id.imgMaskLogo at the break. The thrown message then ends with the resource name in
    // package:id/imgMaskLogo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
