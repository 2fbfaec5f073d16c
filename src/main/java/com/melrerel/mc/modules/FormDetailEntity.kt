package com.melrerel.mc.modules

import java.util.ArrayList

/**
 * Only id, source, summary, cover and tags are nullable; summary defaults to empty, tags to null.
 */
data class FormDetailEntity (
    var id:String?,//string id
    var title:String,//string 名称
    var source:Source?,//来源
    var content:FormContent,//表单json
    var summary:String?="",//string 简介
    var cover:String?,//string 封面图片

    var category:SubTypeData,//子类型
    var tags:ArrayList<TagEntity>?=null,//tag
    var enabled:Boolean,
    var createTime: CreateTime,
    )
