/*
 * Holds one member's progress within a task: personal counts of shares, visitors, new clues and
 * new customers, plus status, finish time, departments and avatar, filled from JSON by Gson's
 * serialized names. The four target fields have no annotation, so Gson matches them by field name.
 * Being Serializable, instances can go through Java serialization.
 */
package com.melrerel.mc.modules

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExecutorSituation(
        /** 负责人id */
        @SerializedName("ownerId") var ownerId: Long = 0L,
        /** 客户数 */
        @SerializedName("customerNewNumsPersonal") var customerNewNumsPersonal: Int = 0,
        @SerializedName("depts") var depts: List<DeptMini>? = ArrayList(),
        /** 状态 */
        @SerializedName("excuteStatus") var excuteStatus: Int = 0,
        /** 完成时间 */
        @SerializedName("finishTime") var finishTime: String? = "",
        /** 名称 */
        @SerializedName("name") var name: String = "",
        /** 线索数 */
        @SerializedName("newClueNumsPersonal") var newClueNumsPersonal: Int = 0,
        @SerializedName("id") var id: Long = 0L,
        /** 完成分享次数 */
        @SerializedName("shareNumsPersonal") var shareNumsPersonal: Int = 0,
        /** 访客数 */
        @SerializedName("visitorsNumsPersonal") var visitorsNumsPersonal: Int = 0,
        /** 头像 */
        @SerializedName("avatar") var avatar: String = "",
        var shareTarget: Int = 0,
        var visitorTarget: Int = 0,
        var clueTarget: Int = 0,
        var customerTarget: Int = 0
) : MultiItemEntity, Serializable {
    /**
     * Every instance returns TaskDetailsMater.MEMBER's code whatever its fields hold, so all rows
     * of this class share one view type in a multi-type adapter.
     */
    override val itemType: Int get() {
        return TaskDetailsMater.MEMBER.code()
    }
}
