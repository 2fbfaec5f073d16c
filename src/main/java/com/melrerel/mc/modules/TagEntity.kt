/*
 * Holds a tag's id, label, optional value and parent label plus a removable flag, and can be
 * passed as a Parcelable or Java-serialized.
 */
package com.melrerel.mc.modules

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class TagEntity(
        var id: String,
        val label: String,
        val lableValue: String? = "",
        var parentLabel: String? = "",
        var removable: Boolean
) : Parcelable, Serializable {
    /**
     * Reads fields in writeToParcel's order; a null id or label becomes an empty string, the
     * optional strings stay null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString(), parcel.readString(), parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(lableValue)
        parcel.writeString(parentLabel)
        // Any nonzero byte reads back as true.
        parcel.writeByte(if (removable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagEntity> {
        override fun createFromParcel(parcel: Parcel): TagEntity {
            return TagEntity(parcel)
        }

        override fun newArray(size: Int): Array<TagEntity?> {
            return arrayOfNulls(size)
        }
    }

}
