/*
 * Draws selectable manual label chips. convert styles each ChildManualLabel's name by its enable
 * and selection flags. onClick flips the selection of an enabled chip, tells the
 * OnItemSelectListener and asks the adapter to redraw that row. The listener therefore receives
 * every selection change made by taps.
 */
package com.melrerel.mc.ui.viewmodels

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melrerel.mc.R
import com.melrerel.mc.modules.ChildManualLabel
import com.melrerel.mc.ui.adapters.listener.OnItemSelectListener
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChildManualLabelNodeProvider(val listener: OnItemSelectListener<ChildManualLabel>) :

    BaseNodeProvider() {
    /**
     * Type 1 pairs with ManualLabelNodeProvider's 0; the two must stay distinct.
     */
    override val layoutId: Int = R.layout.layout_sub_manual_item

    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as ChildManualLabel
        // The bound label is stored as the row view's tag, so code holding only the view can reach
        // its item.
        helper.itemView.tag = data
        val tv = helper.getView<TextView>(R.id.tvSubManualTitle)
        tv.text = data.name
        updateTvStyle(tv, data.isEnable, data.isSelected)

    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val childLabel = data as ChildManualLabel
        // Taps on disabled labels change nothing and call no listener.
        if (childLabel.isEnable) {
            if (childLabel.isSelected) {
                // The flag is flipped before the listener runs, so the listener sees the new
                // isSelected value. notifyItemChanged then rebinds the row through convert to
                // restyle it.
                childLabel.isSelected=false
                listener.unSelected(childLabel)
                getAdapter()?.notifyItemChanged(position)

            } else {
                childLabel.isSelected=true
                listener.onSelected(childLabel)
                getAdapter()?.notifyItemChanged(position)

            }
        }

    }

    private fun updateTvStyle(tv: TextView, isEnable: Boolean, isSelected: Boolean) {
        if (isEnable) {
            // Selected chips get white text on the filter background, and unselected ones get dark
            // text with a gray outline.
            if (isSelected) {
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.white))
                tv.setBackgroundResource(R.drawable.shape_filter_label_corner_17)
            } else {
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.black_141E34))
                tv.setBackgroundResource(R.drawable.shape_gray_stroke_corner_17)
            }

        } else {
            // Disabled takes precedence: a disabled label gets the gray solid style even when
            // isSelected is true.
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.white))
            tv.setBackgroundResource(R.drawable.shape_gray_solid_corner_17)
        }

    }

}
