/*
 * Paging holder with nullable lastEventId and lastShareTime values and a required Int pageSize.
 */
package com.melrerel.mc.modules

class GetVisitorEntity(
    var lastEventId: String?,
    var lastShareTime: String?,
    var pageSize: Int
)
