/*
 * Holds one poster list row with creator, category and enable status; title and cover may be null,
 * and share, uv and new-contact counts default to zero.
 */
package com.melrerel.mc.modules

data class PosterListItem(
    var id: String,
    var canvaId : String,
    var title: String?,
    var cover: String?,
    var createTime : CreateTime,
    var creatorId: Long,
    var creatorName : String,
    /** 分享次数 */
    var share: Int = 0,
    /** 浏览次数 */
    var uv: Int = 0,
    /** 触达次数（新增客户） */
    var newContact: Int = 0,
    var categoryId: String,
    var categoryName: String,
    var enableStatus : Boolean,
)
