/*
 * A manual tag held as a leaf in a BaseNode tree, carrying selection, index and count state plus
 * an optional link to its parent ManualLabel.
 */
package com.melrerel.mc.modules

import com.melrerel.mc.modules.interfaces.IIndexModule
import com.melrerel.mc.modules.interfaces.ISelectedItem
import com.chad.library.adapter.base.entity.node.BaseNode

class ChildManualLabel(

    val tagId: Int,

    val name: String,

    val seq: Int,

    val root: Boolean,

    val parentId: Int

) : BaseNode(), ISelectedItem, IIndexModule {
    /**
     * 是否选中
     */
    override var isSelected: Boolean = false
    /**
     * Always null, so this node never has children.
     */
    override val childNode: MutableList<BaseNode>? = null
    override var totalCount: Int = 0
    override var index: Int= 0

    /**
     * 点亮的手册标签
     */
    var parentManualLabel: ManualLabel? = null

    var isEnable = true
}
