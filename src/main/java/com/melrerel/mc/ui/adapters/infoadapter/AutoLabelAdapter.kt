/*
 * Binds a list of sub-section headers and automatic label chips, picking the layout by itemType.
 * Each label gets start and end margins chosen from its own index modulo 3. The chips therefore
 * take the left, middle and right margin patterns in turn.
 */
package com.melrerel.mc.ui.adapters.infoadapter

import android.graphics.Point
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerAutoLabel
import com.melrerel.mc.modules.CustomerInfoSubSection
import com.melrerel.mc.modules.ICustomerInfoMulti
import com.melrerel.mc.modules.MultiItemAdapterType
import com.melrerel.mc.ui.adapters.baseadapter.CloudMultiBaseAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
@description: 自动标签
 */
class AutoLabelAdapter : CloudMultiBaseAdapter<ICustomerInfoMulti>() {
    init {
        addItemType(MultiItemAdapterType.SUB_SECTION_1.ordinal,R.layout.customer_item_sub_section)
        addItemType(MultiItemAdapterType.AUTO_LABEL.ordinal,R.layout.label_auto_label)
    }

    /**
     * Lazy because context is set only once the adapter is attached; the first read happens during
     * binding.
     */
    private val dp_15: Int by lazy {
        QMUIDisplayHelper.dp2px(context,15)
    }
    private val dp_4: Int by lazy {
        QMUIDisplayHelper.dp2px(context,4)
    }

    override fun convert(holder: BaseViewHolder, item: ICustomerInfoMulti, position: Int) {
        val type = item.itemType
        if (type == MultiItemAdapterType.SUB_SECTION_1.ordinal) {
            if (item is CustomerInfoSubSection) {
                holder.setText(R.id.tv_sub_section_title, item.title)
            }
        }else if (type == MultiItemAdapterType.AUTO_LABEL.ordinal){
            if (item is CustomerAutoLabel){
                val labelView = holder.getView<TextView>(R.id.tv_label_name)
                labelView.text = item.tagName.toString()
                // Uses the item's own index rather than the adapter position, so headers in the
                // list do not shift the pattern.
                val point = calculateLabelMargin(item.index)
                updateLabelLeftRightMargin(labelView,point)
            }

        }
    }

    private fun updateLabelLeftRightMargin(view: View,point:Point){
        (view.layoutParams as RecyclerView.LayoutParams).apply {
            marginStart = point.x
            marginEnd = point.y
            view.layoutParams = this
        }
    }
    /**
     * 计算标签的左右margin
     */
    private fun calculateLabelMargin(index: Int):Point {
        // Example: index 5 gives 2, so start is 0 and end is 15dp. A negative index such as -1
        // gives -1 and also takes the last branch.
        val i = index % 3
        if (i == 0){
            return Point(dp_15,0)
        }
        if (i ==1){
            return Point(dp_4,dp_4)
        }else{
            return Point(0,dp_15)
        }
    }
}
