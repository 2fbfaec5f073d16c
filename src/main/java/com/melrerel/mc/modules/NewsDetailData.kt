/*
 * Holds one news item's detail, embedding its NewsContent body, CreateTime and TagEntity list.
 */
package com.melrerel.mc.modules

import java.util.ArrayList

/**
 * Callers must pass every field except share, categoryName, enableStatus, uv and newContact, which
 * have defaults; share, uv and newContact start at zero.
 */
data class NewsDetailData(
    var id: String,
    var title: String,
    var cover: String?,
    var summary: String?,
    var content: NewsContent,
    var createTime: CreateTime,
    var creatorId: Long,
    var creatorName: String,
    var share: Int = 0,
    var categoryId: String,
    var categoryName: String = "",
    var enableStatus: Boolean = true,
    var tags: ArrayList<TagEntity>,
    var planedDate: String,
    var type: String,
    var uv: Int = 0,
    var newContact: Int = 0
) {
}
