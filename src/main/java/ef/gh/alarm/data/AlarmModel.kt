/*
 * Describes one alarm: the time as hour and minute, five text fields and an id. Gson fills these
 * from the JSON keys in the annotations, and the model is parceled field by field. AlarmConfig
 * sets alarmId from each model's position, and hashing depends on that id alone.
 */
package ef.gh.alarm.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AlarmModel(
    @SerializedName(value = "hour")
    var hour: Int = 0,
    @SerializedName(value = "min")
    var min: Int = 0,
    @SerializedName(value = "app_feature")
    var titleAlarm: String = "",
    @SerializedName(value = "title")
    var title: String = "",
    @SerializedName(value = "content")
    var content: String = "",
    @SerializedName(value = "image_before")
    var imageBefore: String = "",
    @SerializedName(value = "image_after")
    var imageAfter: String = "",
    @SerializedName(value = "id")
    var alarmId: Long = 0L
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlarmModel> {
            // Reads two ints, five strings and a long, in exactly the order writeToParcel writes
            // them. The !! checks hold because writeToParcel only writes non-null Kotlin strings.
            override fun createFromParcel(source: Parcel): AlarmModel {
                return AlarmModel(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AlarmModel?>(size)
        }
    }

    /**
     * This property is declared outside the constructor. It is never parceled and is left out of
     * equals, toString and copy, so a model rebuilt from a parcel starts with false.
     */
    var isEnable = false

    // Hashed by id only
    override fun hashCode(): Int = alarmId.hashCode()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, visibility: Int) {
        dest.writeInt(hour)
        dest.writeInt(min)
        dest.writeString(titleAlarm)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(imageBefore)
        dest.writeString(imageAfter)
        dest.writeLong(alarmId)
    }
}
