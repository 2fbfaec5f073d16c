/*
 * Filter and paging holder where every field is nullable except pageSize, which callers must
 * always supply.
 */
package com.melrerel.mc.modules

class GetTasksByStatusEntity(
    var taskStatus: Int?,
    var sharedContentType: List<Int>?,
    var taskType: List<Int>?,
    var pageNo: Int?,
    var pageSize: Int
)
