/*
 * Shows a list of share-history records, each with a relative share time and a set of visit
 * statistics whose layout depends on the record's haveStat flag and the adapter-wide type string.
 * Callers set the list through the constructor, then replace it with updateData or append to it
 * with more; each change redraws the whole list. onBindViewHolder fills every row, and a debounced
 * tap on a row forwards its position and record to the single registered ItemClick listener.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.hutool.core.date.DateUnit

import com.melrerel.mc.R
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.DateUtils

import java.util.ArrayList
import java.util.Date

/**
 * type applies to every row, so changing it through updateData changes how all rows lay out their
 * statistics.
 */
class MyShareListAdapter(
    var mContext: Context,
    var dataList: ArrayList<ShareHistoryData>?,
    var type: String
) :
    RecyclerView.Adapter<MyShareListAdapter.ViewHolder>() {

    /**
     * Stays null until addOnItemClick is called; each later call replaces the previous listener.
     */
    private var onItemClick: ItemClick? = null

    init {
        // Swapping null for an empty list lets more() and onBindViewHolder use the non-null
        // assertion without failing.
        if (dataList == null) {
            dataList = ArrayList<ShareHistoryData>()
        }

    }


    interface ItemClick {
        fun onShareItemClick(position: Int, item: ShareHistoryData)
    }

    fun addOnItemClick(onItemClick: ItemClick) {
        this.onItemClick = onItemClick
    }


    /**
     * Stores the given list itself, so later calls to more() add into the caller's list.
     */
    fun updateData(dataList: ArrayList<ShareHistoryData>,type: String) {
        this.dataList = dataList
        this.type = type
        notifyDataSetChanged()
    }

    /**
     * Appends to the current list and redraws every row rather than only the new range.
     */
    fun more(dataList: ArrayList<ShareHistoryData>) {
        this.dataList!!.addAll(dataList)
        notifyDataSetChanged()
    }


    /**
     * Looks up each view once per holder, so binding a recycled row only sets text and visibility.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView = itemView.findViewById<ConstraintLayout>(R.id.rootView)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvLastShare = itemView.findViewById<TextView>(R.id.tv_last_share)
        val tvVisitTimes = itemView.findViewById<TextView>(R.id.tv_visit_times)
        val tvVisitCount = itemView.findViewById<TextView>(R.id.tv_visit_count)
        val tvVisitDuration = itemView.findViewById<TextView>(R.id.tv_visit_duration)
        val tvForwardCount = itemView.findViewById<TextView>(R.id.tv_forward_count)
        val tvScannerCount = itemView.findViewById<TextView>(R.id.tv_scanner_count)
        val tvFillCount = itemView.findViewById<TextView>(R.id.tv_fill_count)
        val tvNoData = itemView.findViewById<TextView>(R.id.tv_no_data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_my_share_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Covers both a null and an empty list, so no row is bound in either case.
        if (dataList.isNullOrEmpty()) return 0
        return dataList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList!![position]
        holder.tvTitle.text = data.contentTitle
        val date: Date = DateUtils.parse(data.shareTime, "yyyy-MM-dd HH:mm:ss")
        // The result is in whole minutes; for example, a share 45 minutes ago gives 45, which
        // shows as "45分钟前".
        val between = DateUtils.between(date, Date(), DateUnit.MINUTE)
        if (between == 0L) {
            holder.tvLastShare.text = "刚刚"
        } else if (between < 60) {
            holder.tvLastShare.text = "${between}分钟前"

        } else if (between < 24 * 60) {
            // For example, 90 minutes takes this branch, because it is at least 60 and under 1440,
            // and the text shows the hour count from a second call with HOUR units.
            holder.tvLastShare.text = "${DateUtils.between(date, Date(), DateUnit.HOUR)}小时前"
        } else {
            // At 1440 minutes or more, the text is the calendar day of the share instead of an
            // elapsed count.
            holder.tvLastShare.text = DateUtils.format(date, "MM/dd")
        }
        // Each branch sets the visibility of all seven statistic views, because a recycled holder
        // would otherwise keep the layout from its previous row.
        when (data.haveStat) {
            1 -> {
                when (type) {
                    "3", "10", "11" -> {
                        holder.tvNoData.visibility = View.GONE
                        holder.tvVisitTimes.visibility = View.GONE
                        holder.tvVisitCount.visibility = View.INVISIBLE
                        holder.tvVisitCount.text = data.uv.toString()
                        holder.tvVisitDuration.visibility = View.GONE
                        holder.tvForwardCount.visibility = View.INVISIBLE
                        holder.tvScannerCount.visibility = View.VISIBLE
                        holder.tvScannerCount.text = "访客扫码次数${data.scanQrcode}"
                        holder.tvFillCount.visibility = View.GONE
                    }
                    else -> {
                        // The fallback for haveStat 1 is the same no-data layout used for other
                        // haveStat values.
                        holder.tvNoData.visibility = View.VISIBLE
                        holder.tvVisitTimes.visibility = View.GONE
                        holder.tvVisitCount.visibility = View.GONE
                        holder.tvVisitDuration.visibility = View.GONE
                        holder.tvForwardCount.visibility = View.INVISIBLE
                        holder.tvScannerCount.visibility = View.GONE
                        holder.tvFillCount.visibility = View.GONE
                    }
                }
            }
            0 -> when (type) {
                "8" -> {
                    holder.tvNoData.visibility = View.GONE
                    holder.tvVisitTimes.visibility = View.VISIBLE
                    holder.tvVisitTimes.text = data.pv.toString()
                    holder.tvVisitCount.visibility = View.GONE
                    holder.tvVisitDuration.visibility = View.GONE
                    holder.tvForwardCount.visibility = View.INVISIBLE
                    holder.tvForwardCount.text = data.forward.toString()
                    holder.tvScannerCount.visibility = View.GONE
                    holder.tvFillCount.visibility = View.VISIBLE
                    holder.tvFillCount.text = data.formSubmit.toString()
                }
                "10", "11" -> {
                    // For these types, the no-data layout is shown when haveStat is 0.
                    holder.tvNoData.visibility = View.VISIBLE
                    holder.tvVisitTimes.visibility = View.GONE
                    holder.tvVisitCount.visibility = View.GONE
                    holder.tvVisitDuration.visibility = View.GONE
                    holder.tvForwardCount.visibility = View.INVISIBLE
                    holder.tvScannerCount.visibility = View.GONE
                    holder.tvFillCount.visibility = View.GONE
                }
                else -> {
                    holder.tvNoData.visibility = View.GONE
                    holder.tvVisitTimes.visibility = View.VISIBLE
                    holder.tvVisitTimes.text = data.pv.toString()
                    holder.tvVisitCount.visibility = View.VISIBLE
                    holder.tvVisitCount.text = data.uv.toString()
                    // For example, a scanTime of 125 gives 125 / 60 = 2 and 125 % 60 = 5, which
                    // shows as "02分05秒".
                    holder.tvVisitDuration.visibility = View.VISIBLE
                    // scanTime is in seconds
                    holder.tvVisitDuration.text = String.format("%02d分%02d秒", data.scanTime / 60, data.scanTime % 60)
                    holder.tvForwardCount.visibility = View.INVISIBLE
                    holder.tvForwardCount.text = data.forward.toString()
                    holder.tvScannerCount.visibility = View.GONE
                    holder.tvFillCount.visibility = View.GONE
                }
            }
            else -> {
                // Any haveStat value other than 0 or 1 shows the no-data layout.
                holder.tvNoData.visibility = View.VISIBLE
                holder.tvVisitTimes.visibility = View.GONE
                holder.tvVisitCount.visibility = View.GONE
                holder.tvVisitDuration.visibility = View.GONE
                holder.tvForwardCount.visibility = View.INVISIBLE
                holder.tvScannerCount.visibility = View.GONE
                holder.tvFillCount.visibility = View.GONE
            }
        }
        // A new debounced listener is attached on each bind, so a recycled row reports its latest
        // position and record.
        ClickUtils.applySingleDebouncing(holder.rootView, object :View.OnClickListener{
            override fun onClick(v: View) {
                // Every row is rebound before the listener is told about the tap.
                notifyDataSetChanged()
                // Taps are ignored when no listener has been registered.
                if (onItemClick != null) {
                    onItemClick?.onShareItemClick(position, data)
                }
            }
        })
    }
}
