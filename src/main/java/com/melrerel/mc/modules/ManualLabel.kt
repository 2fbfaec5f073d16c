package com.melrerel.mc.modules

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Data-class equality uses only these constructor fields, not expand state inherited from
 * BaseExpandNode.
 */
data class ManualLabel(
    val tagId: Int,
    val seq: Int? = null,
    val name: String,
    val root: Boolean,
    val childrenTag: List<ChildManualLabel>?,

)  : BaseExpandNode() {
    // Children are only exposed when the list is mutable; otherwise the node has none.
    override val childNode: MutableList<BaseNode>? get() {
        // Element types are erased, so this cast never checks the entries.
        return childrenTag as? MutableList<BaseNode>
    }
}
