/*
 * Describes one image: its index, folder id and name, file path, pixel width and height, and a
 * selection flag. It is passed between components as a Parcelable.
 */
package ef.gh.ui.pickimage.datamodel

import android.os.Parcel
import android.os.Parcelable

data class ImageModel(var index:Int,
    val idFolder:Int,
    var nameFolder:String?,
    var pathImage: String?,
    var width: Int,
    var height: Int,
    var isSelect: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR  = object : Parcelable.Creator<ImageModel> {
            override fun createFromParcel(parcel: Parcel): ImageModel {
                return ImageModel(parcel)
            }

            override fun newArray(size: Int): Array<ImageModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Folder name and path may come back
     * null, and the selection flag arrives as a byte where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(idFolder)
        parcel.writeString(nameFolder)
        parcel.writeString(pathImage)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeByte(if (isSelect) 1 else 0)
    }
}
