/*
 * Summary row of a list page, holding the creator's id and name and the category as separate id
 * and name fields.
 */
package com.melrerel.mc.modules

import java.io.Serializable

/**
 * categoryId and categoryName are both nullable and set independently, so either can be missing;
 * share is non-null and defaults to 0, and content may be null.
 */
data class MaterialListItem (
        var id: String,
        var title: String,
        var cover: String,
        var createTime: CreateTime,
        var creatorId: Long,
        var creatorName: String,
        var share: Int = 0,
        var categoryId: String?,
        var categoryName: String?,
        var enableStatus: Boolean,
        var content: Medias?):Serializable
