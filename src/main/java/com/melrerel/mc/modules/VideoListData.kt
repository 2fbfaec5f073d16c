package com.melrerel.mc.modules

import java.util.ArrayList

/**
 * 视频列表-Vod
 */
data class VideoListData(
    var totalPage: Int,
    var pageNo: Int,
    var pageSize: Int,
    var totalCount: Int,
    var result: ArrayList<VideoListItem>? = null
)
