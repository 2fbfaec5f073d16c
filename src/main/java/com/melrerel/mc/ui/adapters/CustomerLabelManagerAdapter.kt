/*
 * Shows each customer label as its parent tag name and tag name joined by a colon, so a parent "A"
 * with tag "B" renders as "A:B".
 */
package com.melrerel.mc.ui.adapters

import androidx.annotation.LayoutRes
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerInfoLabel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CustomerLabelManagerAdapter(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<CustomerInfoLabel, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: CustomerInfoLabel) {
        holder.setText(R.id.tv_label_name, item.ptagName + ":" + item.tagName)
    }
}
