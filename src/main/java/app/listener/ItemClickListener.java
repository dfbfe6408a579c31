/*
 * A single-method callback that a lambda can implement. It passes whole lists plus an index rather
 * than the tapped item alone.
 */
package app.listener;

import ef.gh.model.CartoonAI;
import ef.gh.model.CategoriesAI;

import java.util.ArrayList;

/**
 * A tap on a style inside a row: the row's styles, the categories and the tapped position.
 */
public interface ItemClickListener {
    void onItemClick(ArrayList<CartoonAI> items, ArrayList<CategoriesAI> categories, int position);
}
