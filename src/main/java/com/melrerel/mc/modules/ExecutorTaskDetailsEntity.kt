/*
 * Holds one task's details as a mutable Gson-mapped record, with each annotated property bound to
 * the JSON key named in its @SerializedName. Every constructor parameter has a default, so Kotlin
 * also generates a no-argument constructor. Gson can use that constructor, which leaves absent
 * keys at their defaults, while an explicit JSON null still sets a nullable property to null.
 */
package com.melrerel.mc.modules

import com.google.gson.annotations.SerializedName

/**
 * The unannotated rowId, key and version take their JSON names from Gson's naming policy. version
 * is stamped with System.currentTimeMillis() whenever the default applies. excuteStatus alone
 * defaults to null rather than zero, so an unset status stays distinguishable from status 0.
 */
data class ExecutorTaskDetailsEntity(
    var rowId: Long = 0,
    @SerializedName("contentId")
    var contentId: String? = "",
    @SerializedName("contentTitle")
    var contentTitle: String? = "",
    @SerializedName("contentType")
    var contentType: Int? = 0,
    @SerializedName("customerNewNums")
    var customerNewNums: Int? = 0,
    @SerializedName("customerNewNumsProgress")
    var customerNewNumsProgress: Int? = 0,
    @SerializedName("endTime")
    var endTime: String? = "",
    @SerializedName("hairDownSales")
    var hairDownSales: String? = "",
    @SerializedName("hairDownTime")
    var hairDownTime: String? = "",
    @SerializedName("newClueNums")
    var newClueNums: Int? = 0,
    @SerializedName("newClueNumsProgress")
    var newClueNumsProgress: Int? = 0,
    @SerializedName("repeatCutOfTime")
    var repeatCutOfTime: String? = "",
    @SerializedName("repeatDay")
    var repeatDay: List<Int>? = listOf(),
    @SerializedName("repeatStartTime")
    var repeatStartTime: String? = "",
    @SerializedName("repeatType")
    var repeatType: Int? = 0,
    @SerializedName("shareNums")
    var shareNums: Int? = 0,
    @SerializedName("shareNumsProgress")
    var shareNumsProgress: Int? = 0,
    @SerializedName("startTime")
    var startTime: String? = "",
    @SerializedName("taskContent")
    var taskContent: String? = "",
    @SerializedName("taskTitle")
    var taskTitle: String? = "",
    @SerializedName("taskType")
    var taskType: Int? = 0,
    @SerializedName("visitorsNums")
    var visitorsNums: Int? = 0,
    @SerializedName("visitorsNumsProgress")
    var visitorsNumsProgress: Int? = 0,
    @SerializedName("delayAble")
    var delayAble: Boolean? = false,
    //任务可延迟时间，单位：小时
    @SerializedName("delayHours")
    var delayHours: Int? = 0,
    @SerializedName("excuteStatus")
    var excuteStatus: Int? = null,
    @SerializedName("morningPaperType")
    var morningPaperType: String? = "",

    @SerializedName("contentEnable")
    var contentEnable: Long? = 0,

    var key: String = "",
    var version: Long = System.currentTimeMillis()
)
