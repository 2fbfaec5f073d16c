package com.melrerel.mc.modules

/**
 * 获取列表数据
 */
data class NewsListData(
    var totalPage: Int? = 0,
    var pageNo: Int = 0,
    var pageSize: Int = 20,
    var totalCount: Int? = 0,
    var result:ArrayList<NewsDetailData>? = null
)
