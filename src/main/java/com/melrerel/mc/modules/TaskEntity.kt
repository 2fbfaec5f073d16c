/*
 * Holds one task as a Gson-mapped data class whose fields are all mutable and defaulted, so an
 * instance can be built empty and filled in later. Numeric fields mostly default to -1 and strings
 * to empty, while key and version are stamped from the clock each time an instance is constructed
 * without them.
 */
package com.melrerel.mc.modules

import com.melrerel.module_common.utils.DateUtils
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * As a data class, equals and hashCode include key and version, so two otherwise identical
 * default-built instances made at different moments compare unequal.
 */
data class TaskEntity(
    var rowId: Long = 0,
    @SerializedName("delayAble")
    var delayAble: Boolean? = false,
    @SerializedName("delayHours")
    var delayHours: Int? = 0,
    @SerializedName("endTime")
    var endTime: String? = "",
    @SerializedName("excuteNums")
    var excuteNums: Int = -1,
    @SerializedName("finishNums")
    var finishNums: Int = -1,
    @SerializedName("repeatCutOfTime")
    var repeatCutOfTime: String? = "",
    @SerializedName("repeatDay")
    var repeatDay: List<Int>? = mutableListOf(),
    @SerializedName("repeatType")
    var repeatType: Int? = -1,
    @SerializedName("startTime")
    var startTime: String? = "",
    @SerializedName("stopTime")
    var stopTime: String? = "",
    @SerializedName("taskId")
    var taskId: Long = -1,
    @SerializedName("taskTitle")
    var taskTitle: String? = "",
    @SerializedName("taskType")
    var taskType: Int? = -1,
    @SerializedName("taskValid")
    var taskValid: Boolean? = false,
    @SerializedName("excuteStatus")
    var excuteStatus: Int? = -1,
    @SerializedName("taskStatus")
    var taskStatus: Int = 0,
    @SerializedName("crtTime")
    var crtTime: String? = "",
    var key: String = DateUtils.format(Date(), "yyyy-MM-dd HH:mm:ss") + "_",
    var version: Long = System.currentTimeMillis()
)
