/*
 * One page of case-and-form items, defaulting to page 0 with size 20.
 */
package com.melrerel.mc.modules

data class CaseAndFormListData(
    var totalPage: Int? = 0,
    var pageNo: Int = 0,
    var pageSize: Int = 20,
    var totalCount: Int? = 0,
    var result: ArrayList<CaseAndFormListItem>? = null
)
