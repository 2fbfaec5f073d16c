/*
 * Holds one brochure list row; id, title and cover must be passed, while every other property has
 * a default of an empty string, zero or true.
 */
package com.melrerel.mc.modules

data class BrochureListItem(
    var id: String,
    var title: String?,
    var cover: String?,
    var createTime: String? = "",
    var createTimeAsTimestamp: Long = 0,
    var creatorId: String? = "",
    var creatorName: String? = "",
    var share: Int? = 0,
    var uv: Int? = 0,
    var newContact: Int? = 0,
    var categoryId: String = "",
    var categoryName: String = "",
    var enableStatus: Boolean = true
)
