/*
 * Holds one follow-up record for a customer detail section, with its date shown as MM/dd, and
 * makes it Parcelable. The Parcel constructor reads fields in the exact order writeToParcel writes
 * them, so the two must change together.
 */
package com.melrerel.mc.modules

import android.os.Parcel
import android.os.Parcelable
import com.melrerel.module_common.utils.DateUtils

/**
 * 跟进记录实体类
 */
data class CustomerDetailFollowOrOperation(
    val id: String, //id
    val salesId:Long?,//跟进人id
    val createTime: String,
    val content: String,
    val authorName: String?,//跟进人姓名
    override val isHeader: Boolean = false,//是否是头部
) :ICustomerDetailSection , Parcelable{
    /**
     * Uses DateUtils.format to reduce createTime to month and day for display.
     */
    override val mmdd: String get() = DateUtils.format(createTime, "MM/dd")


    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A null salesId is written as 0, so it reads back as 0L rather than null.
        parcel.writeLong(salesId ?: 0L)
        parcel.writeString(createTime)
        parcel.writeString(content)
        parcel.writeString(authorName ?: "")
        // isHeader is sent as one byte, and any nonzero byte reads back as true.
        parcel.writeByte(if (isHeader) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerDetailFollowOrOperation> {
        override fun createFromParcel(parcel: Parcel): CustomerDetailFollowOrOperation {
            return CustomerDetailFollowOrOperation(parcel)
        }

        override fun newArray(size: Int): Array<CustomerDetailFollowOrOperation?> {
            return arrayOfNulls(size)
        }
    }

}
