/*
 * Holds one visitor record with its customer, event, source and content fields as Gson maps them
 * by their serialized names, and formats the total scan time for display; the nullable counters
 * default to 0 when the constructor is called without them.
 */
package com.melrerel.mc.modules

import com.google.gson.annotations.SerializedName

data class VisitorEntity(
    @SerializedName("customerId")
    var customerId: Long,
    @SerializedName("eventId")
    var eventId: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("gender")
    var gender: Int,
    @SerializedName("isCustomer")
    var isCustomer: Int,
    @SerializedName("totalPv")
    var totalPv: Int? = 0,
    @SerializedName("totalScanTime")
    val totalScanTime: Long? = 0,
    @SerializedName("totalForward")
    var totalForward: Int? = 0,
    @SerializedName("sourceTitle")
    var sourceTitle: String,
    @SerializedName("sourceType")
    var sourceType: Int,
    @SerializedName("sourceId")
    var sourceId: String,
    @SerializedName("sourceCusId")
    var sourceCusId: String,
    @SerializedName("datetime")
    var datetime: String,
    @SerializedName("visitTimes")
    var visitTimes: Int? = 0,
    @SerializedName("eventType")
    var eventType: Int,
    @SerializedName("contentId")
    var contentId: String,
    @SerializedName("contentTitle")
    var contentTitle: String,
    @SerializedName("contentType")
    var contentType: Int,
    @SerializedName("scanTime")
    var scanTime: Long? = 0,
    @SerializedName("snapshotId")
    var snapshotId: String,
    @SerializedName("scanDepth")
    var scanDepth: String? = "",
    @SerializedName("related")
    var related: String?,
    @SerializedName("remarkMobiles")
    var remarkMobiles: String?,
    @SerializedName("unionId")
    var unionId: String?,
    @SerializedName("customerName") // nullable参数
    var customerName: String?,
    @SerializedName("fileType")
    var fileType: String?,
    var isUnRead: Boolean = false
) : Super() {
    // Treats totalScanTime as seconds and picks one unit pair per range, so 125 gives "2分钟5秒" and
    // 3725 gives "1小时2分钟" (3725/60 = 62, and 62 - 60*1 = 2), dropping the seconds; values of
    // 356400 (99*3600) and above cap at "99小时+".
    val safeScanTime: String get() {
        // The null check smart-casts totalScanTime for the later comparisons, which works because
        // it is a val.
        return if (totalScanTime == null) {
            "0小时"
        } else if (totalScanTime < 60) {
            "${totalScanTime}秒"
        } else if (totalScanTime < 3600) {
            "${totalScanTime / 60}分钟${totalScanTime - 60 * (totalScanTime / 60)}秒"
        } else if (totalScanTime < 356400) {
            "${totalScanTime / 60 / 60}小时${totalScanTime / 60 - 60 * (totalScanTime / 60 / 60)}分钟"
        } else {
            "99小时+"
        }
    }
}
