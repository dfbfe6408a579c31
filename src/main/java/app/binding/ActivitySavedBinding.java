/*
 * Gives typed access to the root and twenty-four child views of R.layout.activity_saved, all held
 * in final fields. A caller gets an instance in one of two ways. It can call inflate, which builds
 * the layout and then hands the result to bind, or it can call bind directly on a view inflated
 * elsewhere. bind looks up each child by ID in a fixed order and builds the instance only when
 * every child is present. If any child is absent, it throws instead, so no partly filled binding
 * ever exists.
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

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class ActivitySavedBinding {
  /**
   * This is the view that bind received, cast to RelativeLayout. It is the only reference not
   * found by an ID lookup.
   */
  private final RelativeLayout root;

  public final FrameLayout adViewContainer;

  public final ImageView btnHome;

  public final FrameLayout flPreview;

  /**
   * The layout must declare RoundedImageView or a subclass at this ID, because bind assigns the
   * lookup result straight to this type.
   */
  public final RoundedImageView ibasPreview;

  public final ImageView imageView;

  public final FrameLayout imgBack;

  public final ImageView imgCloseWaterMark;

  public final ImageView imgLogo;

  public final ImageView imgMaskLogo;

  public final LinearLayout linearLayout;

  public final LinearLayout llMainTool2;

  public final LinearLayout llMoreStyle;

  public final LinearLayout llShareFacebook;

  public final LinearLayout llShareInstagram;

  public final LinearLayout llShareOther;

  public final LinearLayout llShareTwitter;

  public final RelativeLayout rlCloseWaterMark;

  public final RelativeLayout rlViewBeauty;

  public final RelativeLayout rlViewWaterRoot;

  public final RecyclerView rvCartoonStyle;

  public final FrameLayout statusBar;

  public final AppTextView tvLoadingAd;

  public final AppTextView tvResultHeader;

  public final RelativeLayout viewAdd;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The parameter order must match the argument list in bind's return statement.
   */
  private ActivitySavedBinding(RelativeLayout root, FrameLayout adViewContainer,
      ImageView btnHome, FrameLayout flPreview,
      RoundedImageView ibasPreview, ImageView imageView,
      FrameLayout imgBack, ImageView imgCloseWaterMark,
      ImageView imgLogo, ImageView imgMaskLogo, LinearLayout linearLayout,
      LinearLayout llMainTool2, LinearLayout llMoreStyle,
      LinearLayout llShareFacebook, LinearLayout llShareInstagram,
      LinearLayout llShareOther, LinearLayout llShareTwitter,
      RelativeLayout rlCloseWaterMark, RelativeLayout rlViewBeauty,
      RelativeLayout rlViewWaterRoot, RecyclerView rvCartoonStyle,
      FrameLayout statusBar, AppTextView tvLoadingAd,
      AppTextView tvResultHeader, RelativeLayout viewAdd) {
    this.root = root;
    this.adViewContainer = adViewContainer;
    this.btnHome = btnHome;
    this.flPreview = flPreview;
    this.ibasPreview = ibasPreview;
    this.imageView = imageView;
    this.imgBack = imgBack;
    this.imgCloseWaterMark = imgCloseWaterMark;
    this.imgLogo = imgLogo;
    this.imgMaskLogo = imgMaskLogo;
    this.linearLayout = linearLayout;
    this.llMainTool2 = llMainTool2;
    this.llMoreStyle = llMoreStyle;
    this.llShareFacebook = llShareFacebook;
    this.llShareInstagram = llShareInstagram;
    this.llShareOther = llShareOther;
    this.llShareTwitter = llShareTwitter;
    this.rlCloseWaterMark = rlCloseWaterMark;
    this.rlViewBeauty = rlViewBeauty;
    this.rlViewWaterRoot = rlViewWaterRoot;
    this.rvCartoonStyle = rvCartoonStyle;
    this.statusBar = statusBar;
    this.tvLoadingAd = tvLoadingAd;
    this.tvResultHeader = tvResultHeader;
    this.viewAdd = viewAdd;
  }

  /**
   * Returns the same object passed to bind, not a copy. This is the view to attach or install as
   * content.
   */
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With a null parent, the XML root's layout attributes have no container to build layout params
   * from, and the view is left detached.
   */
  public static ActivitySavedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySavedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. The parent, when given, only supplies layout params,
    // and the addView below is the single point of attachment.
    View root = inflater.inflate(R.layout.activity_saved, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The one-argument overload passes false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a child is missing, the root is already attached to parent when
    // the exception propagates.
    return bind(root);
  }

  /**
   * Works on any view carrying these IDs. ViewBindings searches the root's children and their
   * descendants, so the root itself is never matched by ID.
   */
  public static ActivitySavedBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both adViewContainer and btnHome are absent, only
      // adViewContainer is reported, because the first break skips every later check.
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnHome;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.flPreview;
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.ibasPreview;
      RoundedImageView ibasPreview = ViewBindings.findChildViewById(rootView, id);
      if (ibasPreview == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      FrameLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCloseWaterMark;
      ImageView imgCloseWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseWaterMark == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgMaskLogo;
      ImageView imgMaskLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgMaskLogo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llMainTool2;
      LinearLayout llMainTool2 = ViewBindings.findChildViewById(rootView, id);
      if (llMainTool2 == null) {
        break missingId;
      }

      id = R.id.llMoreStyle;
      LinearLayout llMoreStyle = ViewBindings.findChildViewById(rootView, id);
      if (llMoreStyle == null) {
        break missingId;
      }

      id = R.id.llShareFacebook;
      LinearLayout llShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llShareFacebook == null) {
        break missingId;
      }

      id = R.id.llShareInstagram;
      LinearLayout llShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (llShareInstagram == null) {
        break missingId;
      }

      id = R.id.llShareOther;
      LinearLayout llShareOther = ViewBindings.findChildViewById(rootView, id);
      if (llShareOther == null) {
        break missingId;
      }

      id = R.id.llShareTwitter;
      LinearLayout llShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (llShareTwitter == null) {
        break missingId;
      }

      id = R.id.rlCloseWaterMark;
      RelativeLayout rlCloseWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseWaterMark == null) {
        break missingId;
      }

      id = R.id.rlViewBeauty;
      RelativeLayout rlViewBeauty = ViewBindings.findChildViewById(rootView, id);
      if (rlViewBeauty == null) {
        break missingId;
      }

      id = R.id.rlViewWaterRoot;
      RelativeLayout rlViewWaterRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlViewWaterRoot == null) {
        break missingId;
      }

      id = R.id.rvCartoonStyle;
      // The RecyclerView is returned as found. It shows no items until the caller gives it an
      // adapter and a layout manager.
      RecyclerView rvCartoonStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvCartoonStyle == null) {
        break missingId;
      }

      id = R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvLoadingAd;
      AppTextView tvLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAd == null) {
        break missingId;
      }

      id = R.id.tvResultHeader;
      AppTextView tvResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvResultHeader == null) {
        break missingId;
      }

      id = R.id.viewAdd;
      RelativeLayout viewAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewAdd == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The RelativeLayout cast of rootView
      // happens here, so a root of the wrong class raises ClassCastException only once every child
      // has been found.
      return new ActivitySavedBinding((RelativeLayout) rootView, adViewContainer, btnHome,
          flPreview, ibasPreview, imageView, imgBack, imgCloseWaterMark, imgLogo, imgMaskLogo,
          linearLayout, llMainTool2, llMoreStyle, llShareFacebook, llShareInstagram, llShareOther,
          llShareTwitter, rlCloseWaterMark, rlViewBeauty, rlViewWaterRoot, rvCartoonStyle,
          statusBar, tvLoadingAd, tvResultHeader, viewAdd);
    }
    // getResourceName turns the integer into the full package:type/entry form. A missing btnHome
    // is therefore reported as an id entry named btnHome rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the signal for a missing view, and its message carries the
    // resolved name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
