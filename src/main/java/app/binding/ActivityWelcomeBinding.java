/*
 * Collects the ConstraintLayout root and six children of R.layout.activity_welcome into final
 * fields. Callers can then reach the pager, its indicator and the text views without further
 * lookups. inflate creates the layout and defers to bind. bind checks each child in turn and
 * throws on the first one missing, reporting that ID's resource name.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBindings;

public final class ActivityWelcomeBinding {
  private final ConstraintLayout root;

  public final LinearLayout bottomStyle;

  public final AppTextView btnWelcomeNext;

  /**
   * IndicatorView comes from an outside library. The layout must declare this class or a subclass
   * at this ID for bind's assignment to succeed.
   */
  public final IndicatorView dotsIndicator;

  /**
   * The ViewPager2 is handed over as found. It shows no pages until the caller sets an adapter.
   */
  public final ViewPager2 imgSliderWelcome;

  public final AppTextView txtTitle2;

  public final AppTextView txtTitle3;

  private ActivityWelcomeBinding(ConstraintLayout root, LinearLayout bottomStyle,
      AppTextView btnWelcomeNext, IndicatorView dotsIndicator,
      ViewPager2 imgSliderWelcome, AppTextView txtTitle2,
      AppTextView txtTitle3) {
    this.root = root;
    this.bottomStyle = bottomStyle;
    this.btnWelcomeNext = btnWelcomeNext;
    this.dotsIndicator = dotsIndicator;
    this.imgSliderWelcome = imgSliderWelcome;
    this.txtTitle2 = txtTitle2;
    this.txtTitle3 = txtTitle3;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    // A null parent and false flag leave the root detached with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the optional addView below attaches at most once, and
    // only to a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, as long as the root is a ConstraintLayout whose
   * descendants carry all six IDs.
   */
  public static ActivityWelcomeBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.bottomStyle;
      LinearLayout bottomStyle = ViewBindings.findChildViewById(rootView, id);
      if (bottomStyle == null) {
        break missingId;
      }

      id = R.id.btnWelcomeNext;
      AppTextView btnWelcomeNext = ViewBindings.findChildViewById(rootView, id);
      if (btnWelcomeNext == null) {
        break missingId;
      }

      // Checked before imgSliderWelcome, so if both are absent, only dotsIndicator is named in the
      // exception.
      id = R.id.dotsIndicator;
      IndicatorView dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.imgSliderWelcome;
      ViewPager2 imgSliderWelcome = ViewBindings.findChildViewById(rootView, id);
      if (imgSliderWelcome == null) {
        break missingId;
      }

      id = R.id.txtTitle2;
      AppTextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      id = R.id.txtTitle3;
      AppTextView txtTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, bottomStyle, btnWelcomeNext,
          dotsIndicator, imgSliderWelcome, txtTitle2, txtTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
