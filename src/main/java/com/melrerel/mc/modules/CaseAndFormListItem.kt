/*
 * One list row for a case or form, holding display fields, counts, category, tags and creation
 * time.
 */
package com.melrerel.mc.modules

/**
 * Only answers has a default (0), so every other field must be passed, even the nullable ones.
 */
data class CaseAndFormListItem(
        var id: String,
        var title: String?,
        var cover: String?,
        var source: String?,
        var creatorId: String?,
        var creatorName: String?,
        var share: Int?,
        var uv: Int,
        var newContact: Int,
        var categoryId: String,
        var categoryName: String,
        var url: String,
        var answers: Int? = 0,
        var enableStatus: Boolean?,
        var tags: ArrayList<TagEntity>,
        var createTime: CreateTime
)
