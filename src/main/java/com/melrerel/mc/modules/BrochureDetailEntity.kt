/*
 * A full brochure record with identity and text, cover, background, category, optional tags,
 * content block and nullable creation time; enabled defaults to true.
 */
package com.melrerel.mc.modules

data class BrochureDetailEntity(
        var id: String,
        var title: String,
        var summary: String,
        //封面
        var cover: String,
        //背景
        var background: String,
        var category: SubTypeData,
        var tags: ArrayList<TagEntity>?,
        var content: BrochureContent,


        var createTime: CreateTime?,
        var enabled: Boolean = true
)
