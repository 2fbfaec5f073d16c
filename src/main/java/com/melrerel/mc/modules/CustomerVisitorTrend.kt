package com.melrerel.mc.modules

import com.melrerel.module_common.utils.DateUtils

/**
 * sourceId, scanDepth, sourceCusId, fileType and remarkMobiles have no defaults and must always be
 * passed, even as null. isCustomer defaults to -1, the "not" value.
 */
data class CustomerVisitorTrend(
    var name: String = "", // 姓名
    var isCustomer: Int = -1, // 是否访问人（-1 非 1 是）
    var totalPv: Int = 0, // 总访问次数
    var totalScanTime: Long = 0, // 总访问秒
    var totalForward: Int = 0, // 总分享次数
    var sourceTitle: String = "", // 渠道名称
    var sourceType: Int = 0, // 渠道类型
    var sourceId: String?, // 员工分享id
    var datetime: String = "", // 分享时间
    var visitTimes: Int = 0, // 总访问次数
    var eventType: Int = 0, // 跟进记录类型
    var eventId: String = "", // 事件ID 「用来拉取历史」
    val contentTitle: String? = "", // 事件标题
    val contentId: String? = "", // 内容id
    val snapshotId: String? = "", // 快照id
    val contentType: Int = 0, // 内容类型
    var scanTime: Long? = 0, // 访问时长（s）
    var scanDepth: String?, // 浏览层级
    var sourceCusId: String?, // 转发客户id
    var fileType: String?, // 文件类型 1-会话存档 2-系统
    var remarkMobiles: String?, // 系统手机号
    override val isHeader: Boolean = false,
) : ICustomerDetailSection {

    /**
     * Label is month/day only, pattern MM/dd. Parsing datetime is left to DateUtils.
     */
    override val mmdd: String get() = DateUtils.format(datetime, "MM/dd")
}
