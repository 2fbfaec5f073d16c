/*
 * A tree list adapter that shows ManualLabel nodes across the full row and ChildManualLabel nodes
 * through a provider that receives the selection listener; getItemType sends each node to the
 * matching provider.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.ChildManualLabel
import com.melrerel.mc.modules.ManualLabel
import com.melrerel.mc.ui.adapters.listener.OnItemSelectListener
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class AddManualLabelAdapter(listener: OnItemSelectListener<ChildManualLabel>) : BaseNodeAdapter() {
    init {
        addFullSpanNodeProvider(ManualLabelNodeProvider())
        addNodeProvider(ChildManualLabelNodeProvider(listener))
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        if (node is ManualLabel) {
            // The values 0 and 1 must match the item types that the two providers registered in
            // init declare.
            return 0
        } else if (node is ChildManualLabel) {
            return 1
        }
        return -1
    }
}
