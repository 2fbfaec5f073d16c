/*
 * Defines the Room row for a task reminder and lets it travel in Intents and Bundles as a
 * Parcelable. Room builds rows through the primary constructor, since the other two are marked
 * @Ignore. The secondary constructor maps push-message fields onto the columns, and the alias
 * properties expose some columns under those push-message names. The parcel constructor and
 * writeToParcel move all fifteen fields in one shared order.
 */
package com.melrerel.mc.modules

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A scheduled task reminder (table Remind): remind at nextDate (column timeStamp) for the user's
 * (owner) task (teamWorkId). Repeating tasks carry their repeat days as JSON text in repeatTime,
 * with baseDate as the repeat start and repeatCutOffTime as its end.
 */
@Entity(tableName = "Remind")
data class ReminderEntity(
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0,
    @ColumnInfo(name = "owner")
    var userId: Long = 0,
    @ColumnInfo(name = "teamWorkId")
    var taskId: Long = -1,
    var taskType: Int? = null,
    var remindRequest: String? = null,
    var content: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var repeatType: Int? = null,
    var repeatTime: String? = null,
    @ColumnInfo(name = "timeStamp")
    var nextDate: Long? = null,
    var repeatCutOffTime: String? = null,
    var baseDate: String? = null,
    var status: Int = 0,
    @ColumnInfo(name = "remindAt")
    var reminder: Int = 0
) : Parcelable {

    /** The form a push message builds: the ticker is the reminder's text. */
    @Ignore
    constructor(
        salesId: Long = 0, unionId: Long? = null, taskName: String? = null, startTime: String? = null,
        endTime: String? = null, taskType: Int? = null, repeatType: Int? = null, repeatDay: String? = null,
        repeatStartTime: String? = null, repeatCutOfTime: String? = null, nextStartTime: Long? = null,
        sign: String? = null, status: Int = 0
    ) : this(0, salesId, unionId ?: -1, taskType, taskName, sign, startTime, endTime, repeatType, repeatDay,
        nextStartTime, repeatCutOfTime, repeatStartTime, status)

    /**
     * Stores nothing of its own: reading or writing it reads or writes nextDate.
     */
    var nextStartTime: Long?
        get() = nextDate
        set(value) { nextDate = value }
    /**
     * Read-only alias of repeatTime under the push-message parameter name; the next two lines do
     * the same for baseDate and repeatCutOffTime.
     */
    val repeatDays get() = repeatTime
    val repeatStartTime get() = baseDate
    val repeatCutOfTime get() = repeatCutOffTime

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any change to one order
     * must be made to the other, or values land in the wrong fields. readValue keeps a null Int or
     * Long as null.
     */
    @Ignore
    private constructor(p: Parcel) : this(
        p.readLong(), p.readLong(), p.readLong(), p.readValue(null) as Int?, p.readString(),
        p.readString(), p.readString(), p.readString(), p.readValue(null) as Int?, p.readString(),
        p.readValue(null) as Long?, p.readString(), p.readString(), p.readInt(), p.readInt()
    )

    /**
     * writeValue stores a type tag before the value, so a null taskType, repeatType or nextDate
     * comes back as null.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeLong(rowId); p.writeLong(userId); p.writeLong(taskId); p.writeValue(taskType)
        p.writeString(remindRequest); p.writeString(content); p.writeString(startTime); p.writeString(endTime)
        p.writeValue(repeatType); p.writeString(repeatTime); p.writeValue(nextDate); p.writeString(repeatCutOffTime)
        p.writeString(baseDate); p.writeInt(status); p.writeInt(reminder)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels.
     */
    companion object CREATOR : Parcelable.Creator<ReminderEntity> {
        override fun createFromParcel(p: Parcel) = ReminderEntity(p)
        /**
         * Returns an array of nulls, which the parcel code then fills.
         */
        override fun newArray(size: Int) = arrayOfNulls<ReminderEntity>(size)
    }
}
