/*
 * Paged brochure items, where counts default to zero and the result list to null.
 */
package com.melrerel.mc.modules

data class BrochureListData(
    var totalPage: Int = 0,
    var pageNo: Int = 0,
    var pageSize: Int = 0,
    var totalCount: Int = 0,
    var result: ArrayList<BrochureListItem>? = null
)
