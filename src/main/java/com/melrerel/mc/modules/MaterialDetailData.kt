/*
 * Full record for a single item, holding its source, creation time, category, enabled flag and
 * optional Medias content.
 */
package com.melrerel.mc.modules

import java.io.Serializable

/**
 * Default Java serialization needs every nested type stored here to be Serializable too; share
 * defaults to 0 but is nullable, so it can still be set to null.
 */
data class MaterialDetailData (
    var id: String,
    var title: String,
    var cover: String,
    var source: MaterialSource,
    var createTime: CreateTime,
    var category: MaterialCategory,
    var share: Int? = 0,
    var enabled: Boolean,
    var content: Medias?):Serializable
