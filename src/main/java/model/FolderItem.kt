package model

import ef.gh.ui.pickimage.datamodel.ImageModel

/**
 * The folder last shown by the picker, kept in Hawk between visits.
 */
data class FolderItem(val name: String?, val position: Int, val images: ArrayList<ImageModel>)
