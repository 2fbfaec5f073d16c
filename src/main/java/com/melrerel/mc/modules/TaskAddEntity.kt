/*
 * Gathers the inputs for adding a task as one Java-serializable object: type and repeat rules,
 * linked content with its counts, titles, delay settings, time window and target sales ids.
 */
package com.melrerel.mc.modules

import java.io.Serializable
import java.util.ArrayList

/**
 * Omitted defaults: delayAble false with delayHours 1, hours 08:00 to 20:00, empty start and end
 * days, isNever true, withContent false.
 */
class TaskAddEntity(
        var taskId: Long?,
        var taskType: Int,
        var repeatType: Int?,
        var repeatDay: String?,
        var repeatArray: ArrayList<Int>?,
        var repeatStartTime: String?,
        var repeatCutOfTime: String?,
        var contentType: Int,
        var morningPaperType: String?,
        var originalContentId: String?,
        var contentId: String,
        var contentTitle: String,
        var shareNums: Long?,
        var visitorsNums: Long?,
        var newClueNums: Long?,
        var customerNewNums: Long?,
        var taskTitle: String,
        var taskContent: String?,
        var delayAble: Boolean? = false,
        var delayHours: Int? = 1,
        var startTime: String,
        var endTime: String,
        var startHour: String = "08:00",
        var endHour: String = "20:00",
        var startDay: String = "", //任务时间添加是的开始时间
        var endDay: String = "", //任务时间添加是的结束
        var toSalesId: ArrayList<Long>,
        var isNever: Boolean = true, var withContent: Boolean = false
) : Serializable
