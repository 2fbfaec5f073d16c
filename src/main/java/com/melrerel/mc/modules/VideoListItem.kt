package com.melrerel.mc.modules

/**
 * 视频列表数据项
 */
data class VideoListItem(
    var id: String,
    var title: String,
    var cover: String,
    var createTimeAsTimestamp: Long,
    var createTime: String,
    var creatorId: Long,
    var creatorName: String,
    var share: Int,
    var uv: Int,
    var newCount: Int,
    var categoryId: String?,
    var categoryName: String?,
    var enableStatus: Boolean?
)
