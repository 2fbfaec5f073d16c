/*
 * Shows a tree of LabelEntity nodes through two node providers, taking each row's view type from
 * the entity's level.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.LabelEntity
import com.melrerel.mc.ui.adapters.listener.OnItemSelectListener
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class LabelEntityAdapter(listener: OnItemSelectListener<LabelEntity>) :
    BaseNodeAdapter(){
    init {
        addFullSpanNodeProvider(ChildLabelEntityNodeProvider())
        // Only this provider receives the selection listener.
        addNodeProvider(SubChildLabelEntityNodeProvider(listener))
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Nodes that are not LabelEntity map to type -1.
        return (data[position] as? LabelEntity)?.level ?: -1
    }
}
