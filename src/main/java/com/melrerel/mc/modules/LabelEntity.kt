/*
 * Tree node for a label that an expandable-node adapter can show, carrying selection and enable
 * state, a position index and a sibling count.
 */
package com.melrerel.mc.modules

import com.melrerel.mc.modules.interfaces.IIndexModule
import com.melrerel.mc.modules.interfaces.ISelectedItem
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * level defaults to 0; flatMapLabelEntity treats null or empty children as a leaf.
 */
data class LabelEntity(val id:String,val label:String,
                        val children:List<LabelEntity>?,var level:Int=0) : BaseExpandNode(),ISelectedItem,IIndexModule {
    var isEnable = true
    override var index: Int=0
    override var isSelected: Boolean = false
    /**
     * flatMapLabelEntity sets this to the size of the leaf's own sibling list.
     */
    override var totalCount: Int = 0

    // Only a mutable children list is exposed as child nodes
    override val childNode: MutableList<BaseNode>?
        get() = children as? MutableList<BaseNode>
}
