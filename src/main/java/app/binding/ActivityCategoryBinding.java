/*
 * Holds typed references to the category screen's views: an ad container, a premium button, a
 * header with back button and title text, two recycler lists and a status bar frame. The inflate
 * overloads inflate the category layout and pass the root to bind, which looks up each child by id
 * and stops at the first absent one. The ConstraintLayout root is stored twice, once privately for
 * getRoot and once as the public contentLayout field.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ActivityCategoryBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout adViewContainer;

  public final AppTextView premiumButton;

  public final LinearLayout header;

  public final FrameLayout backButton;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  public final ConstraintLayout contentLayout;

  public final RecyclerView cartoonStyleList;

  public final RecyclerView categoryList;

  public final FrameLayout statusBar;

  public final AppTextView headerText;

  private ActivityCategoryBinding(ConstraintLayout rootView,
      LinearLayout adViewContainer, AppTextView premiumButton,
      LinearLayout header, FrameLayout backButton,
      ConstraintLayout contentLayout, RecyclerView cartoonStyleList,
      RecyclerView categoryList, FrameLayout statusBar,
      AppTextView headerText) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.premiumButton = premiumButton;
    this.header = header;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.cartoonStyleList = cartoonStyleList;
    this.categoryList = categoryList;
    this.statusBar = statusBar;
    this.headerText = headerText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the caller places the returned root,
   * typically by passing getRoot to setContentView.
   */
  public static ActivityCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params suited to the parent
    // without attaching it. When attachToParent is true, the addView call below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, because it is cast both for contentLayout
   * and for the constructor call.
   */
  public static ActivityCategoryBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // On a break, control skips the return and reaches the throw with id naming the lookup that
    // just failed.
    missingId: {
      id = R.id.adViewContainer;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      AppTextView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgBack;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence. With a root of another type, a missing
      // adViewContainer, btnPremium, header or imgBack still gives the missing-view exception.
      // Once those four are found, this line throws ClassCastException before rvCartoonStyle is
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rvCartoonStyle;
      RecyclerView cartoonStyleList = ViewBindings.findChildViewById(rootView, id);
      if (cartoonStyleList == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new ActivityCategoryBinding((ConstraintLayout) rootView, adViewContainer, premiumButton,
          header, backButton, contentLayout, cartoonStyleList, categoryList, statusBar, headerText);
    }
    // Turns the failed numeric id into its package:type/entry name. For example, a layout lacking
    // tvHeader yields a message ending in id/tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
