/*
 * Holds the home cartoon list and the category list and returns the same list objects, not copies.
 */
package app.cartoon2

import ef.gh.model.CartoonAI
import ef.gh.model.CategoriesAI

class CartoonHomeData(
    private val listItemHome: ArrayList<CartoonAI>,
    private val listItemCategories: ArrayList<CategoriesAI>
) {

    companion object

    fun getHomeItems(): ArrayList<CartoonAI> {
        return listItemHome
    }

    fun getCategoryItems(): ArrayList<CategoriesAI> {
        return listItemCategories
    }
}
