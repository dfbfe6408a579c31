/*
 * A single-method callback that hands over the full style list together with the tapped category
 * and its index.
 */
package app.listener;

import ef.gh.model.CartoonAI;
import ef.gh.model.CategoriesAI;

import java.util.ArrayList;

/**
 * A tap on a category tab: the styles, the chosen category and its position.
 */
public interface CategoryTabClickListener {
    void onCategoryClick(ArrayList<CartoonAI> list, CategoriesAI item, int position);
}
