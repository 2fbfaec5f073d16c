package com.melrerel.mc.modules

import java.io.Serializable

/**
 * As a data class, equals and hashCode compare all fourteen fields, including the counters.
 */
data class ShareDetailCollectionData(

        // 销售编号
        var salesId: Long,
        // 分享内容编号
        var contentId: String,
        // 名称
        var contentTitle: String,
        // 内容类型
        var contentType: Int,
        // 内容浏览次数
        var pv: Int,
        // 内容浏览人数
        var uv: Int,
        // 分享的时间
        var shareTime: String,
        // 分享到次数
        var shareCnt: Int,
        // 快照编号
        var snapshotId: String,
        // 转发人数
        var forward: Int,
        // 扫码次数
        var scanQrcode: Int,
        // 留下联系方式次数
        var formSubmit: Int,
        // 最后浏览时间
        var scanTime: Long,
        // 是否数据是否准备好
        var haveStat: Int

) : Serializable
