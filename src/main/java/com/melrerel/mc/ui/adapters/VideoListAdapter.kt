/*
 * Shows a list of videos in a RecyclerView, and the mode string picks how each row looks and acts.
 * Modes "0" and "2" are plain lists that pass a tap to the listener. Modes "1", "3" and "4" are
 * multi-select lists backed by LinksCache (mode "1") or SendCache (modes "3" and "4"), always
 * under key "2". selectedItem mirrors the cached ids. isCheckable turns false once the cache limit
 * is reached, and it drives the dimming overlay. Clicks write straight to the cache, and
 * updateAdapter re-reads it after changes made elsewhere.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.modules.VideoListItem
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.transform.CenterCropRoundCornerTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * A null dataList is swapped for an empty list in init, so later code can use !! on it. mode is
 * matched only against the literals "0" to "4"; any other value binds only the title, share count
 * and cover.
 */
class VideoListAdapter(
    var mContext: Context,
    var dataList: ArrayList<VideoListItem>? = null,
    var mode: String
) :
    RecyclerView.Adapter<VideoListAdapter.ViewHolder>() {
    var onItemClickListener: ItemClick? = null
    /**
     * Ids of the selected videos; onBindViewHolder and the click handler look items up here by id.
     */
    var selectedItem = ArrayList<String>()
    /**
     * False once the selection has reached its limit; while false, unselected rows show
     * v_cover_full as a dimming overlay.
     */
    var isCheckable: Boolean = true
    var selectedLinkList: ArrayList<LinkItem>? = null

    /**
     * Seeds the selection from the matching cache at construction; other modes keep an empty
     * selection with isCheckable true.
     */
    init {

        if (dataList == null) {
            dataList = arrayListOf()
        }
        if (mode == "1") {
            selectedLinkList = LinksCache.getLinks("2")
            if (selectedLinkList != null && selectedLinkList!!.isNotEmpty()) {
                for (index in selectedLinkList!!) {
                    selectedItem.add(index.id)
                }
            }
            // Uses >= so that reaching the limit exactly already disables further checking.
            if (selectedItem.size >= MAX_LINK_COUNT) {
                isCheckable = false
            }
        } else if (mode == "3" ||  mode == "4") {
            selectedLinkList = SendCache.getLinks("2")
            if (selectedLinkList != null && selectedLinkList!!.isNotEmpty()) {
                for (index in selectedLinkList!!) {
                    selectedItem.add(index.id)
                }
            }
            if (selectedItem.size >= MAX_SEND_COUNT) {
                isCheckable = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against the parent so the layout_* attributes on the item root are applied.
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_video_list_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Returns 0 for a null or empty list.
     */
    override fun getItemCount(): Int {
        return if (dataList == null || dataList!!.isEmpty()) {
            0
        } else {
            dataList!!.size
        }
    }

    /**
     * Does not notify the adapter, so the views stay stale until a later notify, such as the one
     * in updateList.
     */
    fun clearDataList() {
        dataList!!.clear()
    }

    /**
     * Appends to the current items instead of replacing them; to replace them, call clearDataList
     * first.
     */
    fun updateList(dataList: ArrayList<VideoListItem>?) {
        this.dataList!!.addAll(dataList!!)
        notifyDataSetChanged()
    }

    fun addItemClickListener(listener: ItemClick) {
        this.onItemClickListener = listener
    }


    /**
     * In modes "1", "3" and "4", each bind recomputes isCheckable from the cache count, so the
     * overlay then follows the cache rather than this value.
     */
    fun setMaxCheckable(isCheckable: Boolean) {
        this.isCheckable = isCheckable
        notifyDataSetChanged()
    }

    /**
     * Rebuilds selectedItem from the cache. This only ever sets isCheckable to false; it becomes
     * true again through the recompute in onBindViewHolder or a deselect click.
     */
    fun updateAdapter() {
        selectedItem.clear()
        if (mode == "1") {
            selectedLinkList = LinksCache.getLinks("2")
            if (selectedLinkList != null && selectedLinkList!!.isNotEmpty()) {
                for (index in selectedLinkList!!) {
                    selectedItem.add(index.id)
                }
            }
            if (selectedItem.size >= MAX_LINK_COUNT) {
                isCheckable = false
            }
        } else if (mode == "3" ||  mode == "4" ) {
            selectedLinkList = SendCache.getLinks("2")
            if (selectedLinkList != null && selectedLinkList!!.isNotEmpty()) {
                for (index in selectedLinkList!!) {
                    selectedItem.add(index.id)
                }
            }
            if (selectedItem.size >= MAX_SEND_COUNT) {
                isCheckable = false
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList!![position]
        holder.tv_title.text = item.title
        holder.tv_forward.text = item.share.toString()
        // Center-crops the cover and rounds its corners by 5dp, converted to pixels for this
        // screen.
        val options = RequestOptions.bitmapTransform(
            CenterCropRoundCornerTransform(Utils.dipToPx(mContext, 5f))
        )
        // The same placeholder image covers loading, a failed load and a null cover URL.
        Glide.with(mContext)
            .load(item.cover)
            .apply(options)
            .error(R.mipmap.icon_video_occupied)
            .placeholder(R.mipmap.icon_video_occupied)
            .fallback(R.mipmap.icon_video_occupied)
            .into(holder.iv_cover)
        when (mode) {
            "0" -> {
                holder.v_divider.visibility = View.GONE
                holder.tv_createTime.visibility = View.VISIBLE
                holder.tv_createTime.text =
                    Utils.timeStampleToString(item.createTimeAsTimestamp, "MM/dd")
                holder.cb_check_box.visibility = View.GONE
                // Debounced, so a quick double tap fires the listener only once.
                ClickUtils.applySingleDebouncing(holder.rootView) {
                    onItemClickListener?.onItemClick(item.id!!, position)
                }
            }

            "1", "3", "4" -> {
                // Strict >, so when the cache count equals the maximum, isCheckable is false and
                // unselected rows are dimmed.
                if (mode == "1") {
                    isCheckable = MAX_LINK_COUNT > LinksCache.getLinkCount("2")
                } else {
                    isCheckable = MAX_SEND_COUNT > SendCache.getLinkCount("2")
                }
                holder.v_divider.visibility = View.GONE
                holder.iv_play.visibility = View.GONE
                // iv_play is reused as the "selected" mark here and is hidden until the item is
                // found in selectedItem.
                holder.iv_play.setImageResource(R.drawable.icon_video_selected)
                holder.tv_createTime.visibility = View.VISIBLE
                holder.tv_createTime.text =
                    Utils.timeStampleToString(item.createTimeAsTimestamp, "MM/dd")
                if (!isCheckable) {
                    holder.v_cover_full.visibility = View.VISIBLE
                } else {
                    holder.v_cover_full.visibility = View.GONE
                }
                // Mark items that are already selected in the cache
                if (selectedItem.isNotEmpty()) {
                    if (selectedItem.contains(item.id)) {
                        holder.iv_play.visibility = View.VISIBLE
                        holder.v_cover_full.visibility = View.GONE
                    } else {
                        holder.iv_play.visibility = View.GONE
                        if (!isCheckable) {
                            holder.v_cover_full.visibility = View.VISIBLE
                        } else {
                            holder.v_cover_full.visibility = View.GONE
                        }
                    }
                }

                // This is a plain listener with no debouncing. It captures the position at bind
                // time, which is safe because every change calls notifyDataSetChanged and rebinds
                // all rows.
                holder.rootView.setOnClickListener {
                    // Deselect path: removes the id locally and the matching LinkItem from the
                    // cache. Any removal frees a slot, so checking is enabled again.
                    if (selectedItem.contains(item.id)) {
                        holder.iv_play.visibility = View.GONE
                        this.selectedItem.remove(item.id!!)
                        if (mode == "4" || mode == "3") {
                            SendCache.removeLink("2", VideoLink(dataList!![position]))
                        } else {
                            LinksCache.removeLink("2", VideoLink(dataList!![position]))
                        }
                        if (!isCheckable) {
                            isCheckable = true
                        }
                        notifyDataSetChanged()
                        onItemClickListener?.onItemClick(item.id!!, position)
                    } else {
                        // The limit is checked against the cache count rather than selectedItem.
                        // For example, with a limit of 5 and 5 links already cached, the tap only
                        // shows the toast.
                        val maxCount = if (mode=="3" || mode == "4") { MAX_SEND_COUNT }else {  MAX_LINK_COUNT }
                        val length = if (mode=="3" || mode == "4") { SendCache.getLinkCount("2") }else {  LinksCache.getLinkCount("2") }
                        if (length < maxCount) {
                            holder.iv_play.visibility = View.VISIBLE
                            this.selectedItem.add(item.id!!)
                            if (mode == "4" ||mode=="3") {
                                SendCache.saveLink("2", VideoLink(dataList!![position]))
                            } else {
                                LinksCache.saveLink("2", VideoLink(dataList!![position]))
                            }
                            // After the add, this compares the local selection size with the limit
                            // to disable further checks and dim the other rows.
                            if (selectedItem.size >= (maxCount)) {
                                isCheckable = false
                            }
                            notifyDataSetChanged()
                            onItemClickListener?.onItemClick(item.id!!, position)
                        } else {
                            // Shows a short toast that contains maxCount; nothing is changed.
                            Toast.makeText(
                                mContext,
                                "最多只能选择${maxCount}项", Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }

            "2" -> {
                // Mode "2" shows the divider and hides the date, checkbox and forward count.
                holder.v_divider.visibility = View.VISIBLE
                holder.tv_createTime.visibility = View.GONE
                holder.cb_check_box.visibility = View.GONE
                holder.iv_forward.visibility = View.GONE
                holder.tv_forward.visibility = View.GONE
                ClickUtils.applySingleDebouncing(holder.rootView) {
                    onItemClickListener?.onItemClick(item.id!!, position)
                }
            }
        }
    }

    private var clickTime: Long = 0

    /**
     * Callback that receives the tapped item's id and its adapter position.
     */
    interface ItemClick {
        fun onItemClick(id: String, position: Int)
    }
    /**
     * Builds the cache entry for a video; title and cover must be non-null, or the !! throws.
     */
    fun VideoLink(data: VideoListItem): LinkItem {
        return LinkItem(
            data.id,
            data.title!!,
            data.cover!!,
            createTimestamp = data.createTimeAsTimestamp,
            forwardCount = data.share
        )
    }
    /**
     * Looks up each child view once per inflated row, so binding reuses the references.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(R.id.rootView)
        val cb_check_box: MaterialCheckBox = itemView.findViewById(R.id.cb_check_box)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_createTime: TextView = itemView.findViewById(R.id.tv_createTime)
        val iv_forward: ImageView = itemView.findViewById(R.id.iv_forward)
        val tv_forward: TextView = itemView.findViewById(R.id.tv_forward)
        val iv_cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val v_cover_full: View = itemView.findViewById(R.id.v_cover_full)
        val iv_play: ImageView = itemView.findViewById(R.id.iv_play)
        val v_divider = itemView.findViewById<View>(R.id.v_divider)
    }
}
