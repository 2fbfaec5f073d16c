package com.melrerel.mc.modules

import java.util.ArrayList

/**
 * 视频详情-Vod
 */
data class VideoDetailData(
    var id: String,
    var title: String,
    var cover: String,
    var content: String,
    var summary: String,
    var category: SubTypeData?,
    var enabled: Boolean,
    var relation: Relation,
    var tags: ArrayList<TagEntity>,
    var createTime: CreateTime
)
