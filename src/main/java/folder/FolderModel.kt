/*
 * A mutable folder holder; items starts empty and callers fill it.
 */
package folder

import gallery.ImageItem

/**
 * One folder of the picker: its bucket id and name, and its images.
 */
class FolderModel {
    var id: String? = null
    var name: String? = null
    val items: MutableList<ImageItem> = ArrayList()
}
