/*
 * Holds the alarm list that Gson maps from the "alarms" key and passes it between components as a
 * Parcelable. The list is written as a presence flag, a count, then each model in order.
 * getListAlarmWithId returns a new list with a generated alarm first, then the configured models,
 * which it renumbers in place.
 */
package ef.gh.alarm.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Keep
data class AlarmConfig(
    @SerializedName(value = "alarms")
    val listAlarms: List<AlarmModel>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlarmConfig> {
            override fun createFromParcel(source: Parcel): AlarmConfig {
                // A 0 flag means writeToParcel saw a null list. Any other value is followed by a
                // count and that many models, read in the same order they were written.
                val readInt = source.readInt()
                var list: ArrayList<AlarmModel>? = null
                if (readInt != 0) {
                    val length = source.readInt()
                    list = ArrayList(length)
                    for (i in 0 until length)
                        list.add(AlarmModel.CREATOR.createFromParcel(source))
                }
                return AlarmConfig(list
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AlarmConfig?>(size)
        }
    }

    // First entry fires two minutes from now; configured alarms follow with ids 10, 20, 30, ...
    fun getListAlarmWithId(): List<AlarmModel> {
        val list = arrayListOf<AlarmModel>()
        val formatTime = SimpleDateFormat("HH:mm")
        // Adds 120000 ms to the current epoch time before formatting. For example, 23:59 becomes
        // 00:01, so hour 0 means the alarm falls on the next day.
        val dateTime = Calendar.getInstance().time.time + 1000 * 60 * 2
        val dateFix = formatTime.format(Date(dateTime)).split(":").toTypedArray()
        list.add(
            AlarmModel(
                dateFix[0].toInt(),
                dateFix[1].toInt(),
                "",
                "",
                "",
                "",
                "",
                1
            )
        )
        this.listAlarms?.forEach {
            // indexOf uses data-class equality, so two equal models both get the first one's id.
            // The config's own models are changed, not copies.
            it.alarmId = (listAlarms.indexOf(it) + 1) * 10L
            list.add(it)
        }
        return list
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, visibility: Int) {
        if (listAlarms == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(listAlarms.size)
            listAlarms.forEach { it.writeToParcel(dest, visibility) }
        }
    }
}
