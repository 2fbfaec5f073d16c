/*
 * Binds a manual label list, chosen by itemType: a section title, a function sub-section row with
 * its icon, label chips and an add-label chip. Chips get margins from a modulo-3 pattern based on
 * the adapter position minus 2, which assumes the two header rows sit at positions 0 and 1.
 * replaceData swaps in a new label set and keeps every item that is not a CustomerInfoLabel.
 */
package com.melrerel.mc.ui.adapters.infoadapter

import android.graphics.Point
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.modules.CustomerInfoSection
import com.melrerel.mc.modules.CustomerInfoSubSectionFunction
import com.melrerel.mc.modules.ICustomerInfoMulti
import com.melrerel.mc.modules.MultiItemAdapterType
import com.melrerel.mc.ui.adapters.baseadapter.CloudMultiBaseAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
@description: 手动标签列表 分区 功能分区 标签添加 标签
 */
class ManualLabelAdapter(
    private val isMine:Boolean
) : CloudMultiBaseAdapter<ICustomerInfoMulti>() {
    init {
        addItemType(MultiItemAdapterType.SECTION.ordinal,R.layout.layout_customer_item_section)
        addItemType(MultiItemAdapterType.SUB_SECTION_0.ordinal,R.layout.customer_item_sub_section_function)
        addItemType(MultiItemAdapterType.LABEL.ordinal,R.layout.label_normal_label)
        addItemType(MultiItemAdapterType.LABEL_ADD.ordinal,R.layout.label_item_add)
    }
    private val dp_15: Int by lazy {
        QMUIDisplayHelper.dp2px(context,15)
    }
    private val dp_4: Int by lazy {
        QMUIDisplayHelper.dp2px(context,4)
    }

    override fun convert(holder: BaseViewHolder, item: ICustomerInfoMulti, position: Int) {
        val type = item.itemType
        if (type == MultiItemAdapterType.SECTION.ordinal) {
            if (item is CustomerInfoSection) {
                holder.setText(R.id.tv_customer_detail_section_title, item.title)
            }
        }else if (type == MultiItemAdapterType.SUB_SECTION_0.ordinal){
            if (item is CustomerInfoSubSectionFunction) {
                holder.setText(R.id.tv_sub_section_title, item.title)
                holder.setImageResource(R.id.iv_btn_sub_section, item.imageRes)
            }
        }else if(type == MultiItemAdapterType.LABEL.ordinal){
            if (item is CustomerInfoLabel){
                val labelView = holder.getView<TextView>(R.id.tv_label_name)
                labelView.text = item.tagName.toString()
                // Position 2 is the first chip: it maps to index 0 and gets a 15dp start margin.
                // Position 6 maps to 4, remainder 1, so it gets 4dp on both sides.
                val point = calculateLabelMargin(position-2)
                updateLabelLeftRightMargin(labelView,point)
            }
        }else if (type == MultiItemAdapterType.LABEL_ADD.ordinal) {
            val addView=  holder.getView<TextView>(R.id.tv_add_label)
            // The add chip uses the same formula, so it continues the pattern right after the last
            // label.
            val point = calculateLabelMargin(position-2)
            updateLabelLeftRightMargin(addView,point)
        }
    }

    private fun updateLabelLeftRightMargin(view: View, point:Point){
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

    fun replaceData(datas:List<ICustomerInfoMulti>){
        // Every CustomerInfoLabel is removed, then the new labels go in at index 2, right after
        // the two header rows. At least two items must remain, or addAll throws
        // IndexOutOfBoundsException.
        data.removeAll { it is CustomerInfoLabel }
        data.addAll(2,datas)
        notifyDataSetChanged()
    }
}
