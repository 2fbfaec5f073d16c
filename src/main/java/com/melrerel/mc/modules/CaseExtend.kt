package com.melrerel.mc.modules

/**
 * 客户案例：案例延伸扩展
 */
data class CaseExtend(
    var title: String,              // 模块标题
    
)
