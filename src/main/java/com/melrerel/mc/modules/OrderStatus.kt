/*
 * Holds an order's expiry state and passes it between Android components as a Parcelable. A trial
 * is a mode equal to OrderMode.trial's name, and the parcel constructor must read fields in the
 * order writeToParcel writes them.
 */
package com.melrerel.mc.modules

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.melrerel.module_common.utils.DateUtils

/**
 * 订单状态
 */
data class OrderStatus(
    val expired: Boolean,
    val expiredAt: CreateTime?,
    val expireMs: Long,
    val mode: String?,
    val serverTime: CreateTime?

) : Parcelable {

    fun isTrial(): Boolean {
        // A null mode never matches, because the trial name is non-null.
        return TextUtils.equals(mode, OrderMode.trial.name)
    }

    fun disTrailStr(): String {
        // Any mode but trial, null included, yields an empty string instead of days-left text.
        return if (TextUtils.equals(mode, OrderMode.trial.name)) {
            DateUtils.transToDay(expireMs) + "天后试用期结束"
        } else {
            ""
        }

    }

    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(CreateTime::class.java.classLoader),
        parcel.readLong(),
        parcel.readString(),
        parcel.readParcelable(CreateTime::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // expired travels as one byte, 1 or 0, read back by the != 0 test.
        parcel.writeByte(if (expired) 1 else 0)
        parcel.writeParcelable(expiredAt, 0)
        parcel.writeLong(expireMs)
        parcel.writeString(mode)
        parcel.writeParcelable(serverTime, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(parcel: Parcel): OrderStatus {
            return OrderStatus(parcel)
        }

        override fun newArray(size: Int): Array<OrderStatus?> {
            return arrayOfNulls(size)
        }
    }


}
