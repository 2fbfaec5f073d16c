/*
 * One page of article list items plus paging counts, all nullable with defaults.
 */
package com.melrerel.mc.modules

data class ArticleListData(

        var totalPage: Int? = 0,

        var pageNo: Int? = 0,

        var pageSize: Int? = 0,

        var totalCount: Int? = 0,

        var result: ArrayList<ArticleListItem>? = null
)
