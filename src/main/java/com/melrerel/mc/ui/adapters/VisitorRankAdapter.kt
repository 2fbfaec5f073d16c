/*
 * Shows a ranked list of visitors, one row per VisitorRankData, with avatar, name, a type badge
 * and an HTML description of visit count and browsing time. refresh swaps in a new list together
 * with the active period filter and redraws every row. Each bind reads that shared mFilter to pick
 * period-specific description strings. Tapping a row opens the customer detail route with the
 * row's customerId. Because the filter is read at bind time, it must be set before the rows are
 * redrawn, which refresh does.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.VisitorRankData
import com.melrerel.mc.ui.fragments.DurationFilter
import com.melrerel.module_common.extensions.loadCircular
import com.melrerel.module_common.utils.Utils
import com.alibaba.android.arouter.launcher.ARouter

class VisitorRankAdapter(
    val context: Context,
    var data: List<VisitorRankData> = arrayListOf()
) :
    RecyclerView.Adapter<VisitorRankAdapter.VH>() {

    /**
     * Period read by buildDescription on every bind; TODAY, like any value buildDescription does
     * not match, gets the today strings.
     */
    var mFilter: DurationFilter = DurationFilter.TODAY

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        var customerItem: ConstraintLayout = view.findViewById(R.id.customerItem)
        var visitorAvater: ImageView = view.findViewById(R.id.visitorAvater)
        var visitorNameTxt: TextView = view.findViewById(R.id.visitorNameTxt)
        var visitorDescriptionTxt: TextView = view.findViewById(R.id.visitorDescriptionTxt)
        var visitorTypeTxt: TextView = view.findViewById(R.id.visitorTypeTxt)
    }

    /**
     * The filter is assigned before notifyDataSetChanged so the redrawn rows use it; omitting the
     * argument resets the period to TODAY rather than keeping the current one.
     */
    fun refresh(list: List<VisitorRankData>, filter: DurationFilter = DurationFilter.TODAY) {
        this.mFilter = filter;
        data = list
        notifyDataSetChanged()
    }


    /**
     * Turns a second count into text with one of four ranges. For example 45 gives "45秒"; 125
     * gives min 2 and "2分钟5秒"; 3725 gives min 62, hours 1 and "1小时2分钟", so seconds are dropped
     * from the hour range on. Any value from 356400 (99 × 3600) up gives "99小时+". Negative input
     * falls into the first branch.
     */
    fun getSafeScanTime(scanTime: Long): String {
        if (scanTime < 60) {
            return "${scanTime}秒"
        } else if (scanTime < 60 * 60) {
            val min = scanTime / 60
            return "${min}分钟${scanTime - min * 60}秒"
        } else if (scanTime < 99 * 60 * 60) {
            val min = scanTime / 60;
            val hours = min / 60;
            return "${hours}小时${min - hours * 60}分钟"
        } else {
            return "99小时+"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view =
            LayoutInflater.from(context).inflate(R.layout.visitor_rank_item, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val mData = data[position]
        mData.let {
            holder.visitorAvater.loadCircular(mData.avator)
            holder.visitorNameTxt.text = mData.name

            buildDescription(it.pv, it.scanTime, holder.visitorDescriptionTxt)
            // Recycled holders may have been hidden by the else branch below, so visibility is
            // restored before the type is checked.
            holder.visitorTypeTxt.visibility = View.VISIBLE
            // Type 0 gets the bordered badge with the clue text, type 1 gets the filled badge with
            // white text and the consumer text, and any other type hides the badge.
            when (mData.type) {
                0 -> {
                    holder.visitorTypeTxt.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.blue_326EDE
                        )
                    )
                    holder.visitorTypeTxt.background =
                        ContextCompat.getDrawable(context, R.drawable.visitor_type_border)
                    holder.visitorTypeTxt.text = context.resources.getText(R.string.visitor_type_clue)
                }

                1 -> {
                    holder.visitorTypeTxt.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                    holder.visitorTypeTxt.background =
                        ContextCompat.getDrawable(context, R.drawable.visitor_type_fill)
                    holder.visitorTypeTxt.text =
                        context.resources.getText(R.string.visitor_type_consumer)
                }

                else -> holder.visitorTypeTxt.visibility = View.GONE
            }

            // The lambda captures this row's mData, so a click always routes with the customerId
            // of the item bound here.
            holder.customerItem.setOnClickListener {
                ARouter.getInstance()
                    .build("/main/customer/detail")
                    .withString("customerId", mData.customerId).navigation()
            }
        }
    }

    /**
     * The description is assembled as HTML. The output is: prefix, bold count plus description_1,
     * suffix, then the bold formatted duration. Html.fromHtml renders the <B> tags.
     */
    private fun buildDescription(times: Int, duration: Long, target: TextView) {

        var prefix = R.string.visitor_rank_description_0_today
        var suffix = R.string.visitor_rank_description_2_today

        // Only the prefix and suffix change with the period. The middle string and the duration
        // format are the same for every filter.
        when (mFilter) {
            DurationFilter.MONTH -> {
                prefix = R.string.visitor_rank_description_0_month
                suffix = R.string.visitor_rank_description_2_month
            }

            DurationFilter.WEEK -> {
                prefix = R.string.visitor_rank_description_0_week
                suffix = R.string.visitor_rank_description_2_week
            }

            DurationFilter.YESTERDAY -> {
                prefix = R.string.visitor_rank_description_0_yesterday
                suffix = R.string.visitor_rank_description_2_yesterday
            }

            DurationFilter.SELF_SET -> {
                prefix = R.string.visitor_rank_description_0_self_set
                suffix = R.string.visitor_rank_description_2_self_set
            }

            else -> {
                // nothing
            }
        }

        val builder = StringBuilder();
        builder.append(context.resources.getString(prefix))
        // The font size attribute is Utils.sp2px for 14sp, recomputed for each bind. The visit
        // count is inserted as is.
        builder.append("<font size=${Utils.sp2px(context, 14f)}><B>$times")
        builder.append(context.resources.getString(R.string.visitor_rank_description_1))
        builder.append("</B></font>")
        builder.append(context.resources.getString(suffix))
        builder.append("<font size=${Utils.sp2px(context, 14f)}><B>")
        builder.append(getSafeScanTime(duration))
        builder.append("</B></font>")

        target.text = Html.fromHtml(builder.toString())
    }

}
