package app.ui.listeners

import ef.gh.ui.pickimage.datamodel.ImageModel

/**
 * ImageSelectListener for click on the item in list images.
 */
interface ImageSelectListener {
    /**
     * Callback for click item image.
     *
     * @param position position
     * @param imageModel Instance of ImageModel. See [ImageModel]
     */
    fun onImageSelected(position: Int, imageModel: ImageModel)
}
