/*
 * Gives typed access to the views of bottom_sheet_choose_style: a ConstraintLayout root, a
 * StyleRecyclerView, a RecyclerView, a FrameLayout and a header text view. inflate builds the
 * layout and passes its root to bind. bind looks the four children up in order and throws on the
 * first one that is missing. The root is stored twice, as the private rootView and as the public
 * layout field, so getRoot() and layout refer to the same object.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.preview.StyleRecyclerView;

public final class BottomSheetChooseStyleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final StyleRecyclerView rvCartoonStyle;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final FrameLayout top;

  @NonNull
  public final AppTextView tvHeader;

  private BottomSheetChooseStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull StyleRecyclerView rvCartoonStyle,
      @NonNull RecyclerView rvCategories, @NonNull FrameLayout top,
      @NonNull AppTextView tvHeader) {
    this.rootView = rootView;
    this.layout = layout;
    this.rvCartoonStyle = rvCartoonStyle;
    this.rvCategories = rvCategories;
    this.top = top;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChooseStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChooseStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; the view is attached by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_choose_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChooseStyleBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block to the throw below, carrying the id that was not
    // found.
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any missing-view check runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rvCartoonStyle;
      StyleRecyclerView rvCartoonStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvCartoonStyle == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      // This id comes from the com.tenginekit.engine R class, not the app's R, so the lookup only
      // succeeds if the layout gives the view that same id.
      id = com.tenginekit.engine.R.id.top;
      FrameLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new BottomSheetChooseStyleBinding((ConstraintLayout) rootView, layout, rvCartoonStyle,
          rvCategories, top, tvHeader);
    }
    // Reports the missing view by resource name, such as <package>:id/tvHeader, rather than by its
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
