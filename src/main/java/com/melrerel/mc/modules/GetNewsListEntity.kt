package com.melrerel.mc.modules

/**
 * Page request of the morning-paper list, optionally within dateStart..dateEnd.
 */
data class GetNewsListEntity(
    var keyword: String?,
    var categoryId: String?,
    var scope: String?,
    var sortDir: Int?,
    var sortField: String?,
    var pageNo: Int?,
    var pageSize: Int?,
    var dateStart: String?,
    var dateEnd: String?
)
