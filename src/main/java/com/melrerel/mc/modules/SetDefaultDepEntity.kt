package com.melrerel.mc.modules

/**
 * 绑定部门实体
 */
data class SetDefaultDepEntity(
    var departmentId: Long
)
