/*
 * Paging input holding a type, nullable lastShareTime and lastId values and a required pageSize;
 * as a plain class it compares by identity, not by value.
 */
package com.melrerel.mc.modules

class GetShareHistoryEntity(
    var type: String,
    var lastShareTime: String?,
    var lastId: Long?,
    var pageSize: Int
)
