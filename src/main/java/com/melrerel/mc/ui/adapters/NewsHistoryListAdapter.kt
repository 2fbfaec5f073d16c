/*
 * Shows news items as a date-grouped list and, in modes "1", "3" and "4", lets the user pick items
 * into a cache under key "3". Mode "1" uses LinksCache, capped by MAX_LINK_COUNT, and modes "3"
 * and "4" use SendCache, capped by MAX_SEND_COUNT. The ids list mirrors the picked item ids: init
 * fills it from the cache, and it changes on each pick or unpick. isFull is recomputed from the
 * cache count on every bind and after every pick. While it is true, rows that are not picked get a
 * cover view. Every row click ends by reporting to the optional ItemClick listener.
 */
package com.melrerel.mc.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.hutool.core.date.DateUtil

import com.melrerel.mc.R
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.SendCache
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.utils.Utils
import com.google.android.material.checkbox.MaterialCheckBox

import java.util.ArrayList

/**
 * mode is compared only against "1", "3" and "4"; any other value shows the plain list with no
 * checkboxes and no picking on click.
 */
class NewsHistoryListAdapter(
    var mContext: Context,
    var dataList: ArrayList<NewsDetailData>? = null,
    var mode: String,
) :
    RecyclerView.Adapter<NewsHistoryListAdapter.ViewHolder>() {
    var listener: NewsHistoryListAdapter.ItemClick? = null
    /**
     * Month number (1 to 12) of the item before the row being bound, taken from that item's
     * planedDate in onBindViewHolder.
     */
    var lastMonth = 1
    /**
     * Ids of picked items; drives checkbox state and decides which rows stay uncovered when the
     * cap is reached.
     */
    val ids = ArrayList<String>()
    /**
     * True once the relevant cache holds at least its cap; read by onBindViewHolder to show or
     * hide each row's cover.
     */
    var isFull = false

    init {
        if (dataList == null) {
            dataList = arrayListOf()
        }
        // Chooses the cache to seed from. Any mode other than "3" or "4", including "1", reads
        // LinksCache.
        if ((mode == "3") || (mode == "4")) {
            val links = SendCache.getLinks("3")
            if (null != links) {
                for (link in links) {
                    ids.add(link.id)
                }
            }
            // Uses >= so reaching the cap exactly counts as full, e.g. 5 cached links against a
            // cap of 5 sets isFull.
            if (ids.size >= MAX_SEND_COUNT) {
                isFull = true
            }
        } else {
            val links = LinksCache.getLinks("3")
            if (null != links) {
                for (link in links) {
                    ids.add(link.id)
                }
            }
            if (ids.size >= MAX_LINK_COUNT) {
                isFull = true
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(R.id.rootView)
        val tv_month: TextView = itemView.findViewById(R.id.tv_month)
        val tv_month_unit: TextView = itemView.findViewById(R.id.tv_month_unit)
        val tv_day: TextView = itemView.findViewById(R.id.tv_day)
        val tv_week_day: TextView = itemView.findViewById(R.id.tv_week_day)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_createTime: TextView = itemView.findViewById(R.id.tv_createTime)
        val tv_forward: TextView = itemView.findViewById(R.id.tv_forward)
        val v_cover_full = itemView.findViewById<View>(R.id.v_cover_full)
        val cb_check_box = itemView.findViewById<MaterialCheckBox>(R.id.cb_check_box)
        val cl_content = itemView.findViewById<ConstraintLayout>(R.id.cl_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.adapter_news_history_layout,
                parent,
                false
            )
        )
    }

    /**
     * Returns 0 while dataList is null or empty, so the !! only runs on a non-empty list.
     */
    override fun getItemCount() = if (dataList.isNullOrEmpty()) 0 else dataList!!.size


    /**
     * 清空数据
     */
    fun clearDataList() {
        // Does not notify the RecyclerView; callers rely on a later updateList, whose
        // notifyDataSetChanged redraws the list.
        dataList!!.clear()
    }

    /**
     * 更新数据
     */
    fun updateList(dataList: ArrayList<NewsDetailData>?) {
        // Appends to the current items rather than replacing them, so clear first to reload; the
        // argument must be non-null.
        this.dataList!!.addAll(dataList!!)
        notifyDataSetChanged()
    }

    /**
     * 点击事件
     */
    fun addOnItemClick(listener: ItemClick) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = dataList!![position] ?: return
        holder.tv_title.text = data.title
        holder.tv_forward.text = data.share.toString()
        // Shows the creation timestamp as month/day, e.g. "03/07".
        val month = Utils.timeStampleToString(data.createTime.timestamp, "MM")
        val day = Utils.timeStampleToString(data.createTime.timestamp, "dd")
        holder.tv_createTime.text = "$month/$day"
        // Only the picking modes show a checkbox and can cover a row.
        if ((mode == "1") || (mode == "3" || mode == "4")) {
            // Rereads the cache count on every bind, so rows drawn later reflect picks made since
            // init.
            isFull = if (mode == "1") {
                if (MAX_LINK_COUNT > LinksCache.getLinkCount("3")) {
                    false
                } else {
                    true
                }
            } else {
                if (MAX_SEND_COUNT > SendCache.getLinkCount("3")) {
                    false
                } else {
                    true
                }
            }
            holder.cb_check_box.visibility = View.VISIBLE
            // Picked rows stay uncovered when full, so they can still be tapped to unpick them.
            if (isFull && !ids.contains(dataList!![position].id)) {
                holder.v_cover_full.visibility = View.VISIBLE
            } else {
                holder.v_cover_full.visibility = View.GONE
            }
            holder.cb_check_box.isChecked = ids.contains(dataList!![position].id)
        } else {
            holder.cb_check_box.visibility = View.GONE
            holder.v_cover_full.visibility = View.GONE
        }
        // Compares this row's planned month with the previous item's. If the previous planedDate
        // formats to "03" (3) and this one to "04", then 4 != 3 and the month header shows; a
        // matching month hides it.
        if (position != 0) {
            lastMonth =
                DateUtils.format(
                    DateUtil.parse(dataList!![position - 1].planedDate, "yyyy-MM-dd"),
                    "MM"
                )
                    .toInt()
        }
        val planMonth = DateUtils.format(DateUtils.parse(data.planedDate, "yyyy-MM-dd"), "MM")
        // The first row always shows its month header, since it has no previous item.
        if (position == 0) {
            holder.tv_month.visibility = View.VISIBLE
            holder.tv_month_unit.visibility = View.VISIBLE
            holder.tv_month.text = planMonth
        } else if (planMonth.toInt() != lastMonth) {
            holder.tv_month.visibility = View.VISIBLE
            holder.tv_month_unit.visibility = View.VISIBLE
            holder.tv_month.text = planMonth
        } else {
            holder.tv_month.visibility = View.GONE
            holder.tv_month_unit.visibility = View.GONE
        }
        holder.tv_day.text = DateUtils.format(
            DateUtils.parse(data.planedDate, "yyyy-MM-dd"),
            "dd"
        )
        // Weekday label comes from the planned date's epoch milliseconds.
        holder.tv_week_day.text = Utils.getWhatDay(DateUtils.parse(data.planedDate, "yyyy-MM-dd").time)
        holder.cb_check_box.setOnCheckedChangeListener { buttonView, isChecked ->

        }
        // Debounced so a quick double tap on the content area counts once.
        ClickUtils.applySingleDebouncing(holder.cl_content, View.OnClickListener {
            if (mode == "1") {
                // Picking flow: an id not yet picked is saved to the cache and ids, unless the
                // cache already holds the cap, in which case only a toast appears. An id already
                // picked is removed from both.
                holder.cb_check_box.isChecked = !holder.cb_check_box.isChecked
                if (!ids.contains(data.id)) {
                    if (LinksCache.getLinkCount("3") >= MAX_LINK_COUNT) {
                        Toast.makeText(mContext, "最多只能选择${MAX_LINK_COUNT}项", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        LinksCache.saveLink("3", newsToLink(data))
                        ids.add(data.id)
                    }
                } else {
                    LinksCache.removeLink("3", newsToLink(data))
                    ids.remove(data.id)
                }
                // Rebinds every row after any change, because crossing the cap in either direction
                // changes the covers on all unpicked rows.
                if (LinksCache.getLinkCount("3") >= MAX_LINK_COUNT) {
                    isFull = true
                    notifyDataSetChanged()
                } else {
                    isFull = false
                    notifyDataSetChanged()
                }
            } else if ((mode == "3") || (mode == "4")) {
                // Same pick or unpick flow as mode "1", but against SendCache and MAX_SEND_COUNT,
                // and the checkbox is not flipped here; the rebind sets it from ids.
                if (!ids.contains(data.id)) {
                    if (SendCache.getLinkCount("3") >= MAX_SEND_COUNT) {
                        Toast.makeText(mContext, "最多只能选择${MAX_SEND_COUNT}项", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        SendCache.saveLink("3", newsToLink(data))
                        ids.add(data.id)
                    }
                } else {
                    SendCache.removeLink("3", newsToLink(data))
                    ids.remove(data.id)
                }
                if (SendCache.getLinkCount("3") >= MAX_SEND_COUNT) {
                    isFull = true
                    notifyDataSetChanged()
                } else {
                    isFull = false
                    notifyDataSetChanged()
                }

            }
            // Runs after the picking logic in every mode, even when the cap blocked a pick.
            listener?.onHistryItemClick(position, data.id, data.type)
        })
    }

    interface ItemClick {
        fun onHistryItemClick(position: Int, newsId: String, type: String)
    }

    /**
     * Copies a news item into a LinkItem for the caches. A null cover becomes an empty string, and
     * the fourth argument and the last two are always fixed as "" and null.
     */
    fun newsToLink(data: NewsDetailData): LinkItem {
        return LinkItem(
            data.id,
            data.title,
            data.cover ?: "",
            "",
            data.createTime.timestamp,
            data.share,
            data.type,
            null,
            null,
        )
    }
}
