/*
 * Bundles a DeptMini list, a count and a name into one multi-type adapter item whose type is
 * always TaskDetailsMater.DEPT's code.
 */
package com.melrerel.mc.modules

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DeptMinis(
    var deptList: MutableList<DeptMini> = mutableListOf(),
    var count: Int = -1,
    var name: String = ""
) : MultiItemEntity {

    override val itemType: Int get() {
        return TaskDetailsMater.DEPT.code()
    }
}
