/*
 * Binds FolderModel entries to item_folder rows. The first image's path becomes the cover, the
 * item count becomes the text, and taps reach the callback as positions. The adapter holds the
 * caller's list itself, so changes to that list show only after a notify call.
 */
package app.loadimage

import aistudio.aiheadshot.aiart.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import folder.FolderModel

/**
 * The picker's folder list: cover image, name and image count; a tap reports the folder's position.
 */
class FolderAdapter(
    private val folders: ArrayList<FolderModel>,
    private val onFolderClick: (Int) -> Unit
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false)
        return FolderViewHolder(view)
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val folder = folders[position]
        // A null name shows as empty text.
        holder.name.text = folder.name ?: ""
        holder.count.text = folder.items.size.toString()
        // An empty folder passes a null path to Glide.
        Glide.with(holder.itemView.context)
            .load(folder.items.firstOrNull()?.path)
            .centerCrop()
            .into(holder.cover)
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than bind time, so a row that has moved
            // since binding reports where it is now. NO_POSITION, seen while a change is pending,
            // is ignored.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onFolderClick(pos)
        }
    }

    override fun getItemCount(): Int = folders.size

    class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! fails at holder creation if the layout lacks one of these ids.
         */
        val cover: ImageView = itemView.findViewById<ImageView>(R.id.imgFolderCover)!!
        val name: TextView = itemView.findViewById<TextView>(R.id.tvFolderName)!!
        val count: TextView = itemView.findViewById<TextView>(R.id.tvFolderCount)!!
    }
}
