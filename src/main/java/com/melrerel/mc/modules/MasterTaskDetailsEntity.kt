/*
 * Holds one task's details as parsed from JSON by Gson, each annotated property bound to the key
 * in its @SerializedName, while repeatExcuteDay and depts bind by their own names. Every
 * constructor parameter has a default, so Kotlin also emits a no-argument constructor and JSON
 * that omits a key leaves that field at its default. The class is a MultiItemEntity so a
 * multi-type list adapter can place it, and it is Serializable so a whole instance can be passed
 * between screens.
 */
package com.melrerel.mc.modules

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * The property executorSituationList reads the JSON key "excutorSituationList", so the key
 * spelling must stay as written even if the property is renamed. Java serialization of an instance
 * succeeds only if the ExecutorSituation and DeptMini elements are serializable too.
 */
data class MasterTaskDetailsEntity(
        //活动ID
        @SerializedName(value = "taskId") var taskId: Long=0,
        //活动视频ID
        @SerializedName(value = "contentId") var contentId: String="",
        //活动标题
        @SerializedName(value = "contentTitle") var contentTitle: String?="",
        //contentType 1：视频  2：活动  3：晨报
        @SerializedName(value = "contentType") var contentType: Int=0,
        //新增顾客数
        @SerializedName(value = "customerNewNums") var customerNewNums: Int=0,
        @SerializedName(value = "customerNewNumsTotal") var customerNewNumsTotal: Int=0,
        //已执行人数
        @SerializedName(value = "excuteNums") var excuteNums: Int=0,
        //状态总数：已执行/notExecuteNum/finishNums
        @SerializedName(value = "excutorSituationList") var executorSituationList: ArrayList<ExecutorSituation>? = arrayListOf(),
        @SerializedName(value = "finishNums") var finishNums: Int=0,
        @SerializedName(value = "newClueNums") var newClueNums: Int=0,
        @SerializedName(value = "newClueNumsTotal") var newClueNumsTotal: Int=0,
        @SerializedName(value = "repeatCutOfTime") var repeatCutOfTime: String?="",
        @SerializedName(value = "repeatDay") var repeatDay: ArrayList<Int>? = arrayListOf(),
        @SerializedName(value = "repeatType") var repeatType: Int=0,
        @SerializedName(value = "shareNums") var shareNums: Int=0,
        @SerializedName(value = "shareNumsTotal") var shareNumsTotal: Int=0,
        @SerializedName(value = "taskContent") var taskContent: String="",
        @SerializedName(value = "taskStatus") var taskStatus: Int=0,
        @SerializedName(value = "taskTitle") var taskTitle: String="",
        @SerializedName(value = "taskType") var taskType: Int=0,
        @SerializedName(value = "startTime") var startTime: String="",
        @SerializedName(value = "endTime") var endTime: String="",
        @SerializedName(value = "visitorsNums") var visitorsNums: Int=0,
        var repeatExcuteDay: String?="",
        @SerializedName(value = "visitorsNumsTotal") var visitorsNumsTotal: Int=0,
        @SerializedName(value = "repeatStartTime") var repeatStartTime: String?=null,

        //晨报类型
        @SerializedName(value = "morningPaperType") var morningPaperType: String?="",
//        模板启用禁用的0启用
        @SerializedName(value = "contentEnable") var contentEnable: Long? =0L,

        var depts: List<DeptMini>? = arrayListOf()
):MultiItemEntity, Serializable{
    // Every instance reports the same type code from TaskDetailsMater.FIRST, whatever its
    // contentType or taskType. The getter has no backing field, so this value is never serialized.
    override val itemType: Int
        get() = TaskDetailsMater.FIRST.code()
}
