/*
 * Holds one customer record whose properties map to JSON keys through Gson SerializedName
 * annotations. Two helpers turn raw fields into display text: scanTime becomes a Chinese duration
 * label, and lastVisitTime is parsed and passed to DateUtils to produce a timeline string.
 */
package com.melrerel.mc.modules

import com.melrerel.module_common.utils.DateUtils
import com.google.gson.annotations.SerializedName

data class ShieldCustomer(
    @SerializedName("contentType")
    var contentType: Int = 0,
    @SerializedName("customerId")
    var customerId: Long = 0,
    @SerializedName("forward")
    var forward: Int = 0,
    @SerializedName("gender")
    var gender: Int = 0,
    @SerializedName("lastVisitTime")
    var lastVisitTime: String = "",
    @SerializedName("pv")
    var pv: Int = 0,
    @SerializedName("salesId")
    var salesId: Long = 0,
    @SerializedName("scanTime")
    var scanTime: Long = 0,
    @SerializedName("wechatAvatar")
    var wechatAvatar: String = "",
    @SerializedName("wechatNickname")
    var wechatNickname: String = "",
    @SerializedName("isCustomer")
    var isCustomer: Int = 1,
    @SerializedName("unionId")
    var unionId: String? = ""
){
    /**
     * Treats scanTime as seconds and picks the first matching bucket, for example 45 gives 45秒,
     * 150 gives 2分钟, 7200 gives >2小时, and 40000 gives 11小时.
     */
    fun getSafeScanTime(): String {
        return when {
            scanTime < 60 -> {
                "${scanTime}秒"
            }
            scanTime < (60 * 60) -> { //60 * 60
                "${scanTime / 60}分钟"
            }
            scanTime < (60 * 60 * 10) -> { //60 * 60 * 10
                ">${scanTime / 3600}小时"
            }
            // Only values above 356400 seconds get the capped label, so exactly 99 hours still
            // falls through to the else branch.
            scanTime > (60 * 60 * 99) -> {
                "99小时+"
            }
            else -> {
                String.format("%d小时", (scanTime / 3600))
            }
        }
    }

    fun getSafeLastVisitTime() = DateUtils.transformDateToTimeLine(DateUtils.parseStandard(lastVisitTime))
}
