/*
 * Binds the visitor-trend section list, where each entry describes one visit event. convert shows
 * the event time, a visit-count line for most event types, and a description and source line built
 * by CustomerDetailUtil and ReadSourceTypeUtil. It also shows an optional lower line with scan
 * details. Taps on the source and description views are registered as child clicks, so the host's
 * child-click listener receives them.
 */
package com.melrerel.mc.ui.adapters

import android.view.View
import android.widget.TextView
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerDetailItemSection
import com.melrerel.mc.modules.CustomerVisitorTrend
import com.melrerel.mc.modules.ICustomerDetailSection
import com.melrerel.mc.modules.VisitorTrendEventType
import com.melrerel.mc.utils.CustomerDetailUtil
import com.melrerel.mc.utils.ReadSourceTypeUtil
import com.melrerel.module_common.utils.DateUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CustomerDetailVisitorTrendsAdapter(
    layoutResId: Int, sectionHeadResId: Int
) : BaseSectionQuickAdapter<ICustomerDetailSection, BaseViewHolder>(sectionHeadResId),
    LoadMoreModule {

    init {
        setNormalLayout(layoutResId)
        addChildClickViewIds(R.id.tv_customer_trend_from)
        addChildClickViewIds(R.id.tv_customer_visitor_trend_done_title)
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
        if (item is CustomerVisitorTrend) {
            holder.setText(
                R.id.tv_customer_visitor_trend_time,
                DateUtils.format(item.datetime, "MM/dd HH:mm").toString()
            )

            // 拨打电话、保存电话、查看微信不显示第N次查看
            holder.setVisible(
                R.id.tv_customer_visitor_trend_count,
                isShowVisitCount(item.eventType)
            )

            // The count text is set even when the view is hidden, so only its visibility depends
            // on the event type.
            holder.setText(
                R.id.tv_customer_visitor_trend_count,
                "第" + item.visitTimes + "次查看"
            )
            val text = holder.getView<TextView>(R.id.tv_customer_visitor_trend_done_title)
            text.text = CustomerDetailUtil.visitorTrendDes(
                item.sourceType,
                item.sourceTitle,
                item.eventType,
                item.contentType,
                item.contentTitle,
                item.remarkMobiles
            )
            holder.setText(
                R.id.tv_customer_trend_from,
                "来源：" + ReadSourceTypeUtil.readSourceByContentType(
                    context,
                    item.contentType,
                    item.eventType,
                    item.sourceType,
                    item.sourceTitle ?: "",
                    item.contentTitle ?: "",
                    "|"
                )
            )
            val downText = CustomerDetailUtil.visitorTrendDesDownText(
                item.scanTime,
                item.scanDepth,
                item.eventType,
                item.contentType,
                item.fileType
            )

            // Both branches set visibility because rows are recycled; without the GONE branch, a
            // row with no scan details could keep an earlier row's text on screen.
            if (downText.isNotEmpty()) {
                val tvCustomerVisitorLong =
                    holder.getView<TextView>(R.id.tv_customer_visitor_long)
                tvCustomerVisitorLong.text = downText
                holder.setVisible(R.id.tv_customer_visitor_long, true)
            } else {
                val tvCustomerVisitorLong =
                    holder.getView<TextView>(R.id.tv_customer_visitor_long)
                tvCustomerVisitorLong.visibility = View.GONE
            }
        }
    }

    private fun isShowVisitCount(eventType: Int): Boolean {
        // Call, save-phone and WeChat lookup events return false; every other event type,
        // including codes not listed here, shows the count.
        if (eventType ==
            VisitorTrendEventType.CALL_PHONE.code() ||
            eventType == VisitorTrendEventType.SAVE_PHONE.code() ||
            eventType == VisitorTrendEventType.LOOKUP_WECHAT.code()
        ) {
            return false
        }
        return true
    }
}
