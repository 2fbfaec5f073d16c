/*
 * Draws expandable label rows in a node-based list. convert binds each LabelEntity's label with a
 * fold or unfold icon at the end of the text. onClick asks the owning adapter to expand or
 * collapse the row at the tapped position.
 */
package com.melrerel.mc.ui.viewmodels

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melrerel.mc.R
import com.melrerel.mc.modules.LabelEntity
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChildLabelEntityNodeProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.layout_child_manual_item
    /**
     * Must stay different from SubChildLabelEntityNodeProvider's type 1, because the adapter picks
     * the provider by this value.
     */
    override val itemViewType: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val tv = helper.getView<TextView>(R.id.tvChildTitle)
        // The cast throws ClassCastException if a node of another type reaches this provider.
        val entity = item as LabelEntity
        tv.text = entity.label

        val drawable: Drawable?
        if (entity.isExpanded) {
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_list_fold)
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_list_unfold)
        }
        // setCompoundDrawables draws only with bounds already set, unlike
        // setCompoundDrawablesWithIntrinsicBounds. Without this line the icon would not appear.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        tv.setCompoundDrawables(null, null, drawable, null)

    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val tv = helper.getView<TextView>(R.id.tvChildTitle)
        val entity = data as LabelEntity
        tv.text = entity.label
        // The icon is not changed here. It switches only when convert runs again for this row.
        getAdapter()?.expandOrCollapse(position)
    }

}
