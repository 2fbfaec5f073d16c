/*
 * Binds the operation-record section list: headers show their title, and each record shows its
 * time, author name and content, with no check of who wrote it.
 */
package com.melrerel.mc.ui.adapters

import android.widget.TextView
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerDetailItemSection
import com.melrerel.mc.modules.ICustomerDetailSection
import com.melrerel.module_common.utils.DateUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CustomerDetailOperationAdapter(
    layoutResId: Int, sectionHeadResId: Int
) : BaseSectionQuickAdapter<ICustomerDetailSection, BaseViewHolder>(sectionHeadResId),
    LoadMoreModule {

    init {
        setNormalLayout(layoutResId)
    }

    override fun convertHeader(
        helper: BaseViewHolder,
        item: ICustomerDetailSection
    ) {
        // Headers of any other section type get no text set here.
        if (item is CustomerDetailItemSection) {
            helper.setText(R.id.tv_customer_detail_section_title, item.title)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ICustomerDetailSection) {
        if (item is CustomerDetailFollowOrOperation) {
            holder.setText(
                R.id.tv_customer_operation_time,
                DateUtils.format(DateUtils.parse(item.createTime, "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm")
            )
            holder.setText(R.id.tv_customer_operation_name, item.authorName)
            val text = holder.getView<TextView>(R.id.tv_customer_operation_action)
            text.text = item.content
        }
    }
}
