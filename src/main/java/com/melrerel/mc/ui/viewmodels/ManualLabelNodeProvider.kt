/*
 * Binds ManualLabel nodes for a node-tree adapter, showing each label's name in tvChildTitle with
 * an end-side icon chosen by whether the node is expanded. A click sets the name again and asks
 * the owning adapter to expand or collapse the node at that position.
 */
package com.melrerel.mc.ui.viewmodels

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melrerel.mc.R
import com.melrerel.mc.modules.ManualLabel
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ManualLabelNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.layout_child_manual_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val tvChild = helper.getView<TextView>(R.id.tvChildTitle)
        // The cast throws ClassCastException if a node of another type is routed to this provider.
        val manualLabel = item as ManualLabel
        tvChild.text = manualLabel.name
        val icon: Drawable?
        if (manualLabel.isExpanded) {
            icon = ContextCompat.getDrawable(context, R.drawable.icon_list_fold)
        } else {
            icon = ContextCompat.getDrawable(context, R.drawable.icon_list_unfold)
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon gets its
        // intrinsic size first; a null drawable leaves the end slot empty.
        icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        tvChild.setCompoundDrawables(null, null, icon, null)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        helper.getView<TextView>(R.id.tvChildTitle).text = (data as ManualLabel).name
        getAdapter()?.expandOrCollapse(position)
    }
}
