/*
 * Data class for paged lookups by contentId; pageSize is typed as a String here, while type is an
 * Int.
 */
package com.melrerel.mc.modules

data class GetVisitorDetailEntity(
    var contentId: String,
    var lastShareTime: String?,
    var lastEventId: String?,
    var pageSize: String,
    var type: Int
)
