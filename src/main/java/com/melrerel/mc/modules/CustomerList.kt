/*
 * Holds one customer list row with a selection flag, Parcel support and display labels derived
 * from raw counts and times. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them, with isSelected last, so the two must change together. Equality and
 * hashing cover every constructor field plus isSelected.
 */
package com.melrerel.mc.modules

import android.os.Parcel
import android.os.Parcelable
import com.melrerel.mc.modules.interfaces.ISelectedItem
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.utils.DateUtils

data class CustomerList(
    /**
     * 用户id
     */
    val id: String = "",
    /**
     * 客户屏蔽状态
     */
    var shield: Boolean? = null,
    /**
     * 是否是客户
     */
    var isCustomer: Int = 0,
    /**
     * 客户id
     */
    var customerId: String = "",
    /**
     * 手机号
     */
    var remarkMobiles: String? = null,
    /**
     * 微信昵称
     */
    var wechatNickname: String?,
    /**
     * 用户姓名（备注）
     */
    var customerName: String? = null,
    /**
     * 内容类型
     */
    var contentType: Int = 0,
    /**
     * 头像
     */
    val wechatAvatar: String? = null,
    /**
     * 性别
     */
    var gender: Int? = Gender.OTHER.ordinal,
    /**
     * 访问/浏览次数
     */
    val pv: Int = 0,
    /**
     * 访问/浏览时长（秒）
     */
    val scanTime: Long = 0,
    /**
     * 分享/转发次数
     */
    val forward: Int = 0,
    /**
     * 下单时间
     */
    val orderTime: String? = null,
    /**
     * 最近跟进时间
     */
    val lastFollowTime: String? = null,
    /**
     * 最近访问时间
     */
    val lastVisitTime: String? = null,
    /**
     * 销售姓名
     */
    val salesName: String? = null,
    /**
     * 销售ID
     */
    val salesId: Long?,
    val unionId: String?
):Parcelable,ISelectedItem{
    /**
     * Declared in the body, so copy() leaves it out and a copy starts unselected; only the Parcel
     * round trip carries it over.
     */
    override var isSelected: Boolean = false

    /**
     * Uses customerName unless it is null or blank, then wechatNickname, and an empty string when
     * both are missing.
     */
    val name: String
        get() = (if (customerName.isNullOrBlank()) wechatNickname else customerName) ?: ""

    /**
     * A null in orderTime, lastFollowTime or lastVisitTime reads back as an empty string, and a
     * null gender or salesId, written as 0, reads back as 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()
    ) {
        // Read after delegation because isSelected is a body property; it must stay the last value
        // written.
        isSelected=parcel.readByte()!=0.toByte()
    }

    /**
     * Each write pairs by position with one read in the Parcel constructor; reordering either side
     * shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(shield)
        parcel.writeInt(isCustomer)
        parcel.writeString(customerId)
        parcel.writeString(remarkMobiles)
        parcel.writeString(wechatNickname)
        parcel.writeString(customerName)
        parcel.writeInt(contentType)
        parcel.writeString(wechatAvatar)
        parcel.writeInt(gender ?: 0)
        parcel.writeInt(pv)
        parcel.writeLong(scanTime)
        parcel.writeInt(forward)
        parcel.writeString(orderTime)
        parcel.writeString(lastFollowTime)
        parcel.writeString(lastVisitTime)
        parcel.writeString(salesName)
        parcel.writeLong(salesId ?: 0)
        parcel.writeString(unionId)
        // Written as 1 or 0, matching the nonzero test on read.
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomerList

        if (id != other.id) return false
        if (shield != other.shield) return false
        if (isCustomer != other.isCustomer) return false
        if (customerId != other.customerId) return false
        if (remarkMobiles != other.remarkMobiles) return false
        if (wechatNickname != other.wechatNickname) return false
        if (customerName != other.customerName) return false
        if (contentType != other.contentType) return false
        if (wechatAvatar != other.wechatAvatar) return false
        if (gender != other.gender) return false
        if (pv != other.pv) return false
        if (scanTime != other.scanTime) return false
        if (forward != other.forward) return false
        if (orderTime != other.orderTime) return false
        if (lastFollowTime != other.lastFollowTime) return false
        if (lastVisitTime != other.lastVisitTime) return false
        // Two rows with the same data but different selection are unequal.
        if (isSelected != other.isSelected) return false
        if (salesName != other.salesName) return false
        if (salesId != other.salesId) return false
        if (unionId != other.unionId) return false

        return true
    }

    /**
     * Hashes the same fields as equals; null fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (shield?.hashCode() ?: 0)
        result = 31 * result + isCustomer
        result = 31 * result + customerId.hashCode()
        result = 31 * result + (remarkMobiles?.hashCode() ?: 0)
        result = 31 * result + (wechatNickname?.hashCode() ?: 0)
        result = 31 * result + (customerName?.hashCode() ?: 0)
        result = 31 * result + contentType
        result = 31 * result + (wechatAvatar?.hashCode() ?: 0)
        result = 31 * result + (gender ?: 0)
        result = 31 * result + pv
        result = 31 * result + scanTime.hashCode()
        result = 31 * result + forward
        result = 31 * result + (orderTime?.hashCode() ?: 0)
        result = 31 * result + (lastFollowTime?.hashCode() ?: 0)
        result = 31 * result + (lastVisitTime?.hashCode() ?: 0)
        result = 31 * result + (salesName?.hashCode() ?: 0)
        result = 31 * result + (salesId?.hashCode() ?: 0)
        result = 31 * result + (unionId?.hashCode() ?: 0)
        // Toggling isSelected on an item stored in a hash set or as a map key changes its hash in
        // place.
        result = 31 * result + isSelected.hashCode()
        return result
    }

    /**
     * Named CREATOR so Android finds it as the static creator field when rebuilding objects from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CustomerList> {
        override fun createFromParcel(parcel: Parcel): CustomerList {
            return CustomerList(parcel)
        }

        override fun newArray(size: Int): Array<CustomerList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 浏览时长文案，超过 99 小时显示为“99小时+”
     */
    val safeScanTime
        get() = scanTime.run {
            // Below an hour seconds are shown, below 99 hours (356400 seconds) hours and minutes
            // with seconds dropped, and beyond that a fixed cap.
            when {
                this < 60 -> "${this}秒"
                // Example: 125 seconds gives 2 minutes and 125 - 120 = 5 seconds, "2分钟5秒".
                this < 3600 -> "${this / 60}分钟${this - 60 * (this / 60)}秒"
                // Example: 3725 seconds is 62 minutes, 1 hour; 62 - 60 = 2 minutes, so "1小时2分钟".
                this < 3600 * 99 -> "${this / 60 / 60}小时${(this / 60) - this / 60 / 60 * 60}分钟"
                else -> "99小时+"
            }
        }

    /**
     * From 10000 on the label is capped, so 12000 shows "9999次+".
     */
    val pvStr
        get() = if (pv < 10000) "${pv}次" else "9999次+"
    /**
     * Parses lastVisitTime, then formats it with transformDateToTimeLine; otherwise shows "-".
     */
    val safeLastVisitTime
        get() = if (lastVisitTime.isNotNullAndNotBlank()) DateUtils.transformDateToTimeLine(
            DateUtils.parseStandard(lastVisitTime!!)
        ) else "-"
}
