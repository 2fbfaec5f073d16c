/*
 * Shows LabelEntity nodes as selectable text chips under view type 1 of a node-based adapter, and
 * toggles their selection on click. convert sets the label text and picks colours from the
 * entity's enable and selected flags. onClick flips isSelected, tells the listener and refreshes
 * the row, so convert runs again and restyles the chip.
 */
package com.melrerel.mc.ui.viewmodels

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melrerel.mc.R
import com.melrerel.mc.modules.LabelEntity
import com.melrerel.mc.ui.adapters.listener.OnItemSelectListener
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SubChildLabelEntityNodeProvider(val listener: OnItemSelectListener<LabelEntity>) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int = R.layout.layout_sub_manual_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        (item as LabelEntity).let { childEntity ->
            helper.itemView.let {
                it.tag = childEntity
            }

            helper.getView<TextView>(R.id.tvSubManualTitle).let { tv ->
                tv.text = childEntity.label
                updateTvStyle(tv, childEntity.isEnable, childEntity.isSelected)
            }
        }
    }

    /**
     * There are three looks. Enabled and selected gives white text on the label shape. Enabled and
     * unselected gives dark text with a gray stroke. Disabled gives white text on solid gray,
     * whatever isSelected holds.
     */
    private fun updateTvStyle(tv: TextView, isEnable: Boolean, isSelected: Boolean) {
        if (isEnable) {
            if (isSelected) {
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.white))
                tv.setBackgroundResource(R.drawable.shape_filter_label_corner_17)
            } else {
                tv.setTextColor(
                    ContextCompat.getColor(
                        tv.context,
                        R.color.black_141E34
                    )
                )
                tv.setBackgroundResource(R.drawable.shape_gray_stroke_corner_17)
            }
        } else {
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.white))
            tv.setBackgroundResource(R.drawable.shape_gray_solid_corner_17)
        }
    }


    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        (data as LabelEntity).let {
            // Clicks on a disabled label do nothing: no state change, no callback and no refresh.
            if (it.isEnable) {
                if (it.isSelected) {
                    // The flag is flipped before the listener is called, so the listener sees the
                    // new state. For example, tapping an enabled, unselected label sets isSelected
                    // to true, calls onSelected, and the rebind shows white text.
                    it.isSelected = false
                    listener.unSelected(it)
                    // If getAdapter returns null, the flag still changes but the row is not
                    // redrawn.
                    getAdapter()?.notifyItemChanged(position)
                } else {
                    it.isSelected = true
                    listener.onSelected(it)
                    getAdapter()?.notifyItemChanged(position)
                }

            }
        }
    }
}
