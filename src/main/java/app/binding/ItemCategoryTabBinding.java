/*
 * Binds a category tab item: a LinearLayout root with the category name text and a selection
 * indicator view. inflate builds the tab against the given parent and hands the root to bind. bind
 * requires both children and otherwise throws, naming the first missing id.
 */
package app.binding;

import widget.AppTextView;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemCategoryTabBinding {
  private final LinearLayout rootView;

  public final AppTextView categoryName;

  /**
   * Held as a plain View, so any view type under viewSelect satisfies the binding.
   */
  public final View selectIndicator;

  private ItemCategoryTabBinding(LinearLayout rootView,
      AppTextView categoryName, View selectIndicator) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.selectIndicator = selectIndicator;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCategoryTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCategoryTabBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // With tvCategoryName present but viewSelect absent, the break leaves id at R.id.viewSelect
    // and the message ends in id/viewSelect.
    missingId: {
      id = R.id.tvCategoryName;
      AppTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.viewSelect;
      View selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new ItemCategoryTabBinding((LinearLayout) rootView, categoryName, selectIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
