package com.melrerel.mc.modules

import java.util.ArrayList

/**
 * 新增/更新 文章
 */
data class CreateArticleEntity(
        var id: String,
        var title: String?,
        var sourse: String?,
        var content: String,
        var summary: String?,
        var cover: String?,
        var categoryId: String?,
        var tag: ArrayList<LabelEntity>?,
        var relation: Relation?
)
