package com.melrerel.mc.modules

import java.io.Serializable

/**
 * A plain class rather than a data class, so two instances are equal only if they are the same
 * object.
 */
class ShareHistoryData(
    var id: Long,
    var salesId: String,
    // 分享内容编号
    var contentId: String,
    // 内容类型
    var contentType: String,
    // 标题
    var contentTitle: String,
    // 分享时间
    var shareTime: String,
    // 分享次数
    var shareCnt: Int,
    // 快照编号
    var snapshotId: String,

    // 浏览次数
    var pv: Int,
    // 浏览人数
    var uv: Int,
    // 最后浏览时间
    var scanTime: Long,
    // 转发
    var forward: Int,
    // 扫码
    var scanQrcode: Int,
    // 留资
    var formSubmit: Int,
    // 是否有数据
    var haveStat: Int

) : Serializable
