/*
 * A callback carrying the tapped style and its position in the list.
 */
package app.listener;

import ef.gh.model.CartoonAI;

/**
 * A tap on one style of the home list.
 */
public interface CartoonItemClickListener {
    void onCartoonItemClick(int position, CartoonAI item);
}
