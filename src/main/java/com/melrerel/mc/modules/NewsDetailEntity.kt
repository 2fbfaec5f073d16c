package com.melrerel.mc.modules

/**
 * 资讯详情
 */
data class NewsDetailEntity (
     var id: String,
     var title: String,
     var cover: String?,
     var summary: String?,
     var content:NewsContent,
     var createTime: CreateTime,
     var category: MaterialCategory,
     var enabled: Boolean = true,
     var planedDate: String,
     var type: String,
     var tags:ArrayList<TagEntity>
){


}
