/*
 * Shows one category's cartoons as cards in a horizontal RecyclerView. Each card loads its icon
 * with Glide and shows the name. A pro badge appears based on premium state and a usage threshold,
 * and a Lottie animation plays when the cartoon has one. A click passes the whole list, the
 * category list and the position to the listener from setListener; until one is set, clicks do
 * nothing.
 */
package app.cartoon2

import android.animation.Animator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import aistudio.aiheadshot.aiart.R
import app.listener.ItemClickListener
import app.util.PhotoUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.makeramen.roundedimageview.RoundedImageView
import ef.gh.model.CartoonAI
import ef.gh.model.CategoriesAI
import ef.gh.model.Premium

/**
 * cartoons is indexed directly by adapter position, and screenWidth and premium are read only by
 * the pro badge check.
 */
class CartoonItemAdapter(
    private val data: CategoriesAI,
    private val cartoons: List<CartoonAI>,
    private val listCategoryNotNull: ArrayList<CategoriesAI>,
    private val screenWidth: Int,
    private val premium: Premium?
) : RecyclerView.Adapter<CartoonItemAdapter.CartoonViewHolder>() {

    private var listener: ItemClickListener? = null

    /**
     * The listener gets the whole list plus the position to index it, so cartoons must be an
     * ArrayList at runtime for the cast to succeed.
     */
    private fun onItemClicked(position: Int, view: View) {
        listener?.onItemClick(
            cartoons as ArrayList<CartoonAI>,
            listCategoryNotNull,
            position
        )
    }

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: CartoonViewHolder, position: Int) {
        holder.getAdapterPosition()
        // Reset on every bind because holders are recycled.
        holder.nameContainer.visibility = View.VISIBLE

        // In the non-empty branch, Glide caches the downloaded source data on disk, skips the
        // memory cache, and decodes in RGB_565. That format uses two bytes per pixel instead of
        // four for ARGB_8888.
        if (cartoons.isEmpty()) {
            holder.rootLayout.visibility = View.GONE
        } else {
            // Load image từ URL
            Glide.with(holder.itemView.context)
                .load(cartoons[position].icon)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(holder.thumbnail)


            holder.nameText.text = cartoons[position].name
            // The lambda captures this bind's position, so a click reports the position the holder
            // had when it was last bound.
            holder.rootLayout.setOnClickListener { view -> onItemClicked(position, view) }
        }


        // The pro badge is hidden for premium users
        val shouldShowPPH = if (premium != null) {
            false
        } else {
            val pph = PhotoUtils.lastScanTime
            // Example: with lastScanTime 3, a screenWidth of 5 shows the badge and 2 hides it; a
            // lastScanTime of 0 or less hides it whatever screenWidth is.
            pph > 0 && screenWidth >= pph
        }


        // Xử lý icons
        if (shouldShowPPH) {
            // Both branches set visibility because a recycled holder may still carry the badge
            // state of an earlier item.
            holder.proBadge.visibility = View.VISIBLE
        } else {
            holder.proBadge.visibility = View.GONE
        }


        // The lottie container is shown once the animation starts
        if (cartoons[position].lottie != null && cartoons[position].lottie.isNotEmpty()) {
            // A null URL is checked before isNotEmpty. setAnimationFromUrl fetches the animation
            // over the network, so the container stays as it was until playback starts.
            holder.lottieView.setAnimationFromUrl(cartoons[position].lottie)


            holder.lottieView.playAnimation()
            holder.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    Log.i("TAG", "lottie repeate: ")
                    holder.lottieContainer.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })


        } else {
            // Hidden right away so a recycled holder does not keep an earlier item's animation
            // container.
            holder.lottieContainer.visibility = View.GONE

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartoonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cartoon_ai3, parent, false)
        return CartoonViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cartoons.size
    }

    class CartoonViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val thumbnail: RoundedImageView = v.findViewById(R.id.imgItemCartoonAI)
        val rootLayout: LinearLayout = v.findViewById(R.id.rootItemCartoonAI)
        val nameText: TextView = v.findViewById(R.id.tvName)
        val nameContainer: FrameLayout = v.findViewById(R.id.flName)
         val proBadge: ImageView = v.findViewById(R.id.tvHeaderPro)
        val lottieView:LottieAnimationView
        val lottieContainer:CardView

        init {
            lottieView=v.findViewById(R.id.lottie)
            lottieContainer = v.findViewById(R.id.cvLottie)
        }
    }
}
