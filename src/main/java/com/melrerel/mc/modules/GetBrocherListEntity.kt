/*
 * Nullable keyword, category, sort and paging fields for a list query.
 */
package com.melrerel.mc.modules

class GetBrocherListEntity(
    var keyword:String?,
    var categoryId:String?,
    var sortDir:String?,
    var sortField:String?,
    var pageNo:Int?,
    var pageSize:Int?
    )
