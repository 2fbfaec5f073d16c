/*
 * Carries one tag and its parent tag as a list item that Parcelable can rebuild; writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.melrerel.mc.modules

import android.os.Parcel
import android.os.Parcelable

/**
 * 联系人、客户详情标签实体
 */
data class CustomerInfoLabel(
    val ptagId: String,
    val ptagName: String,
    val tagId: String,
    val tagName: String
) : ICustomerInfoMulti, Parcelable {

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var index: Int = 0

    override val itemType: Int
        get() = MultiItemAdapterType.LABEL.ordinal

    /**
     * Reads in write order; a null string comes back as an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        index = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ptagId)
        parcel.writeString(ptagName)
        parcel.writeString(tagId)
        parcel.writeString(tagName)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerInfoLabel> {
        override fun createFromParcel(parcel: Parcel): CustomerInfoLabel {
            return CustomerInfoLabel(parcel)
        }

        override fun newArray(size: Int): Array<CustomerInfoLabel?> {
            return arrayOfNulls(size)
        }
    }
}
