/*
 * Holds one page of results with its counters; isEnd turns true once pageNo reaches totalPage,
 * which includes the all-zero defaults.
 */
package com.melrerel.mc.modules

data class PagedData<T : Any>(
    var totalPage: Int = 0,
    var pageNo: Int = 0,
    var pageSize: Int = 0,
    var totalCount: Int = 0,
    var result: List<T>? = null
){
    val isEnd: Boolean
        get() = pageNo >= totalPage
}
