/*
 * A single-method callback, so a lambda can implement it. It returns nothing and leaves the
 * response to the implementer.
 */
package app.listener;

import ef.gh.model.CartoonAI;
import ef.gh.model.CategoriesAI;

import java.util.ArrayList;

/**
 * A tap on a home row's "see more": that row's styles, the categories and the row position.
 */
public interface CategoryClickListener {
    void onSeeMoreClick(ArrayList<CartoonAI> list, ArrayList<CategoriesAI> categories, int position);
}
