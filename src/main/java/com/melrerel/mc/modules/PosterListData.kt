package com.melrerel.mc.modules

/**
 * 海报主列表
 **/
data class PosterListData(
    var totalPage: Int? = 0,
    var pageNo: Int = 0,
    var pageSize: Int = 20,
    var totalCount: Int? = 0,
    var result: ArrayList<PosterListItem>? = null,
)
