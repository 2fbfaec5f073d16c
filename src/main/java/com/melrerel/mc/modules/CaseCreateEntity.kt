/*
 * Data for creating a case, which nests its content blocks through CaseContentList.
 */
package com.melrerel.mc.modules

/**
 * Only summary and tags have defaults, so callers may omit just those two.
 */
data class CaseCreateEntity(
        var id: String?,
        var title: String,
        var source: Source?,
        var content: CaseContentList?,
        var summary: String? = "",
        var cover: String?,
        var categoryId: String?,
        var tags: ArrayList<TagEntity>? = null,
        var status: Boolean,
        var enabled: Boolean
)
