/*
 * Holds one article's full detail; as a Serializable data class, its nested field types must also
 * be serializable.
 */
package com.melrerel.mc.modules

import java.io.Serializable

/**
 * Only summary and tags have defaults; every other field must be supplied.
 */
data class ArticleDetailData(
        var id: String,
        var title: String,
        var source: Source,
        /** 内容 */
        var content: String,
        /** 摘要 */
        var summary: String? = "",
        var cover: String,
        /** 文章栏目 */
        var category: SubTypeData?,
        /** 文章标签 */
        var tags: ArrayList<TagEntity>? = null,
        var relation: Relation,
        val enabled: Boolean,
        var createTime: CreateTime
) : Serializable
