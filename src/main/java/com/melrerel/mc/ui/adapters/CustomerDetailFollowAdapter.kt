/*
 * Binds the follow-up section list: section headers show a title, and entries show a reformatted
 * time, the content and an author. The current sales id, read from the "sales_id" preference,
 * decides whether an entry is shown as the user's own and whether its delete control appears.
 */
package com.melrerel.mc.ui.adapters

import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerDetailItemSection
import com.melrerel.mc.modules.ICustomerDetailSection
import com.melrerel.mc.utils.Preference
import com.melrerel.module_common.utils.DateUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CustomerDetailFollowAdapter(
    private val isMine: Boolean,
    layoutResId: Int, sectionHeadResId: Int
) : BaseSectionQuickAdapter<ICustomerDetailSection, BaseViewHolder>(sectionHeadResId),
    LoadMoreModule {

    /**
     * Read through the Preference delegate with 0 as the default; every entry bind compares
     * against it.
     */
    private var salesId: Long by Preference("sales_id", 0L)

    init {
        setNormalLayout(layoutResId)
    }

    override fun convertHeader(
        helper: BaseViewHolder,
        item: ICustomerDetailSection
    ) {
        if (item is CustomerDetailItemSection) {
            helper.setText(R.id.tv_customer_detail_section_title, item.title)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ICustomerDetailSection) {
        if (item is CustomerDetailFollowOrOperation) {
            holder.setText(
                R.id.tv_customer_follow_time,
                DateUtils.format(DateUtils.parse(item.createTime, "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm")
            )
            holder.setText(R.id.tv_customer_follow_action, item.content)
            holder.setText(
                R.id.tv_customer_follow_author,
                if (item.salesId != salesId) item.authorName else "我"
            )
            // The delete control is visible only for entries whose salesId equals the current one.
            holder.setVisible(R.id.tvDelFollow, item.salesId == salesId)
        }
    }
}
