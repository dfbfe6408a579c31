/*
 * Shows a list of image models as square tiles in a RecyclerView and reports touches on them to a
 * listener. Each bind looks up the tile's camera overlay and image view and stores them in the
 * adapter's own properties. It then sizes the image to a third of the screen width, shows the
 * overlay only at position 0, loads the image path with Glide and attaches a touch handler. Each
 * touch handler keeps the position and model it was bound with and passes them to listener.
 */
package app.loadimage

import aistudio.aiheadshot.aiart.R

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import ef.gh.ui.pickimage.datamodel.ImageModel

import el.TouchListenerHelper

import app.ui.listeners.ImageSelectListener
import app.ui.listeners.ViewTouchListener

import java.util.ArrayList

class LoadImageAdapter(
    private val listData: ArrayList<ImageModel>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set before any tile is touched, because ItemClickListener dereferences it with !!.
     */
    var listener: ImageSelectListener? = null
    /**
     * Shared by all holders: each bind overwrites this and imageView, so both point at the views
     * of whichever item was bound last.
     */
    var cameraLayout: LinearLayout? = null
        private set
    var imageView: ImageView? = null
        private set
    override fun getItemCount(): Int {
        return listData.size
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val model = listData[position]
        if (holder is ImageViewHolder) {
            holder.bind(model, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_load_image, parent, false)
        return ImageViewHolder(view)
    }

    private fun View.initViews() {
        cameraLayout = this.findViewById<LinearLayout>(R.id.llIconCamera)
        imageView = this.findViewById<ImageView>(R.id.imgLoadImage)
    }

    inner class ImageViewHolder(
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {

        @SuppressLint("ResourceAsColor")
        fun bind(item: ImageModel, index: Int) {
            itemView.initViews()
            // Writes the bound position back into the model, so the model passed to the listener
            // carries its own index.
            item.index = index
            // Makes a square tile a third of the device screen wide; on a 1080-pixel-wide screen
            // that is 360 by 360.
            setViewSize(
                imageView!!,
                getScreenMetrics().widthPixels / 3,
                getScreenMetrics().widthPixels / 3
            )
            // Position 0 is the camera tile: PickImageActivity puts its placeholder there.
            if (index == 0) {
                cameraLayout?.isVisible = true
            } else {
                cameraLayout?.isGone = true
            }
            // Source data may be kept in the disk cache, but the memory cache is skipped for these
            // loads.
            Glide.with(itemView.context)
                .load(item.pathImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(imageView!!)

            setClickListener(item, index)
        }

        fun getScreenMetrics(): DisplayMetrics {
            return Resources.getSystem().displayMetrics
        }

        fun setViewSize(view: View, width: Int, height: Int) {
            // Changes the view's existing layout params object in place; the view needs params
            // from inflation, because a null here fails the non-null declaration.
            val params: ViewGroup.LayoutParams = view.layoutParams
            params.width = width
            params.height = height
        }

        private fun setClickListener(model: ImageModel, pos: Int) {
            // Each bind builds a new handler, so a recycled view reports the item it now shows.
            TouchListenerHelper.setTouchListener(itemView, ItemClickListener(pos, model))
        }
    }


    inner class ItemClickListener(
        private val index: Int,
        private val model: ImageModel
    ) : ViewTouchListener {

        /**
         * Passes each event it receives to listener, with the index and model it was built with.
         */
        override fun onViewTouched(view: View, event: MotionEvent) {
            listener!!.onImageSelected(index, model)
            Log.d("LOC_DP_CLICK", " Vào không??")
        }
    }
}
