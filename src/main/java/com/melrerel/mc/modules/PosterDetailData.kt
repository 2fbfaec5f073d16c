/*
 * Holds one poster template's full record: content, source, cover and optional category, with tags
 * null and enabled true unless given.
 */
package com.melrerel.mc.modules

data class PosterDetailData(
    var id: String,
    var canvaId : String,
    var title : String,
    // 来源
    var source: PosterSource,
    // 模板内容数据
    var content : PosterContent,
    // 封面
    var cover : String,
    // 所属模板类型
    var category : SubTypeData?,
    // 标签
    var tags: ArrayList<PosterTag>? = null,
    // 是否可使用
    var enabled: Boolean = true,
    /** 创建时间对象 */
    var createTime: CreateTime
)
