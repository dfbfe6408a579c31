/*
 * Builds the home screen as rows, one per category, each holding a horizontal CartoonItemAdapter
 * of the home cartoons that belong to it. On every bind, the row's views are looked up into
 * adapter-level fields, and a fresh filtered list and inner adapter are created. Card clicks go to
 * the CartoonItemClickListener and the see-more button goes to the CategoryClickListener. Because
 * those fields are shared by all rows, they refer to the row bound most recently.
 */
package app.cartoon2

import aistudio.aiheadshot.aiart.R
import android.app.Activity
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.CartoonItemClickListener
import app.listener.CategoryClickListener
import app.listener.ItemClickListener
import app.preferences.PreferencesStoreImpl
import ef.gh.model.CartoonAI
import ef.gh.model.CategoriesAI

/**
 * The row count comes from listCategoryNotNull, but rows are read from data.getCategoryItems(), so
 * that list must be at least as long or indexing throws.
 */
open class CategoryListAdapter(
    private val activity: Activity,
    private val data: CartoonHomeData,
    private val listCategoryNotNull: ArrayList<CategoriesAI>
) :
    RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>() {
    
    /**
     * Overwritten by bindViews on each bind, so a value passed to setRecyclerView lasts only until
     * the next bind.
     */
    private var recyclerView: RecyclerView? = null
    private var innerAdapter: CartoonItemAdapter? = null
    private var savedLayoutState: Parcelable? = null

    private var categoryCallback: CategoryClickListener? = null
    private var itemCallback: CartoonItemClickListener? = null

    private var titleText : TextView? = null
    private var subtitleText : TextView? = null
    private var listContainer : LinearLayout? = null
    private var seeMoreButton : LinearLayout? = null
    /**
     * A new list is assigned in each onBindViewHolder, so each inner adapter keeps its own list
     * while this field tracks the latest.
     */
    private var filteredItems : ArrayList<CartoonAI>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ui_home_item_list, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val category = data.getCategoryItems()[position]
            val listCartoon = data.getHomeItems()
            filteredItems = ArrayList<CartoonAI>()
            holder.bind(category, listCartoon, position)
    }

    override fun getItemCount(): Int {
        return listCategoryNotNull.size
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(itemTitle: CategoriesAI, homeItems: List<CartoonAI>,position:Int) {

           // Must run first, because the steps below write to the views it stores in the shared
           // fields.
           bindViews(itemView)
            filteredItems?.clear()
            // Keeps home items whose category contains the row's category, in home order; an item
            // matching several rows appears in each.
            for(item in data.getHomeItems()) {
                if(item.category.contains(itemTitle.category)) {
                    filteredItems!!.add(item)
                }
            }

            // The daily use count under "_ALL_STYLE" becomes the inner adapter's screenWidth for
            // its badge check.
            val screenWidth = PreferencesStoreImpl.getInstance().getUsedOnDayCount("_ALL_STYLE")
            val premium = PreferencesStoreImpl.getInstance().getPremium()

            innerAdapter = CartoonItemAdapter(itemTitle, filteredItems!!, listCategoryNotNull, screenWidth, premium)
            innerAdapter?.setListener(object : ItemClickListener {
                override fun onItemClick(
                    item: ArrayList<CartoonAI>?,
                    categoryAI: ArrayList<CategoriesAI>?,
                    position: Int
                ) {
                    Log.d("LOC_DP_ITEM", "position = " + position)
                    Log.d("LOC_DP_ITEM", "item = " + item!![position].name)
                    // position is local to this row's filtered list, so item[position] is the
                    // clicked cartoon.
                    getItemCallback()?.onCartoonItemClick(position, item[position])
                }

            })
            // Save layout state before setting new adapter
            savedLayoutState = recyclerView?.layoutManager?.onSaveInstanceState()
            recyclerView?.layoutManager?.onRestoreInstanceState(savedLayoutState)
            recyclerView?.layoutManager = LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            recyclerView?.adapter = innerAdapter

            // Hide the list when the category has no items
            if (filteredItems?.size == 0) {
                listContainer?.visibility = View.GONE
            } else {
                listContainer?.visibility = View.VISIBLE
                titleText?.text = itemTitle.name
            }

            // Recomputed from homeItems at click time, because filteredItems may by then belong to
            // another row; position is this row's index.
            seeMoreButton?.setOnClickListener(View.OnClickListener { v ->
                val seeMore = ArrayList<CartoonAI>()
                for (item in homeItems) {
                    if (item.category.contains(itemTitle.category)) {
                        seeMore.add(item)
                    }
                }
                getCategoryCallback()?.onSeeMoreClick(seeMore, listCategoryNotNull, position)
                Log.d("LOC_DP_DZ", "listCategoryNotNullsizesize  " + seeMore.size)
            })
        }

        private fun bindViews(itemView: View) {
            subtitleText = itemView.findViewById(R.id.textView2)
            titleText = itemView.findViewById(R.id.txtTitleList)
            recyclerView = itemView.findViewById(R.id.rvHomeItemList)
            listContainer = itemView.findViewById(R.id.llListData)
            seeMoreButton = itemView.findViewById(R.id.btnSeeMore)
        }
    }

    fun setCategoryCallback(categoryCallback: CategoryClickListener?) {
        this.categoryCallback = categoryCallback
    }

    /**
     * Rows fetch the callbacks through the getters at click time, so a later change also applies
     * to rows already bound.
     */
    fun setItemCallback(itemCallback: CartoonItemClickListener?) {
        this.itemCallback = itemCallback
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun getCategoryCallback(): CategoryClickListener? {
        return categoryCallback
    }

    fun getItemCallback(): CartoonItemClickListener? {
        return itemCallback
    }

    /**
     * Returns the list of the last bound row.
     */
    fun getFilteredItems(): ArrayList<CartoonAI>? {
        return filteredItems
    }
}
