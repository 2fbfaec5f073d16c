package com.melrerel.mc.modules

import java.util.ArrayList

/**
 * 案例详情
 */
data class CaseDetailEntity(
    var id: String?,                 // 案例ID
    var title: String,               // 标题
    var source: Source?,             // 来源信息
    var content: CaseContentList?,   // 内容列表
    var summary: String? = "",       // 摘要
    var cover: String?,              // 封面图URL
    var category: SubTypeData,       // 分类信息
    var tags: ArrayList<TagEntity>? = null,  // 标签列表（可选）
    var enabled: Boolean,            // 是否启用
    var createTime: CreateTime       // 创建时间
)
