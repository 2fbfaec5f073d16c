/*
 * Holds a creation time as a display string plus a timestamp, and can be passed through a Parcel
 * or Java serialization; the Parcel constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.melrerel.mc.modules

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CreateTime(
    var formatted: String,
    var timestamp: Long
): Parcelable, Serializable  {
    /**
     * A null string read from the Parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong()
    ) {
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formatted)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateTime> {
        override fun createFromParcel(parcel: Parcel): CreateTime {
            return CreateTime(parcel)
        }

        override fun newArray(size: Int): Array<CreateTime?> {
            return arrayOfNulls(size)
        }
    }
}
