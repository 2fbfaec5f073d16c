/*
 * Shows a list of brochures in a RecyclerView and, depending on the mode string, either lets the
 * user tick brochures into a shared link cache or just reports taps. Mode "1" reads and writes
 * LinksCache capped at MAX_LINK_COUNT, while modes "3" and "4" use SendCache capped at
 * MAX_SEND_COUNT. The constructor and updateAdapter copy the cached link ids into selectedItem.
 * Each bind recomputes isCheckable from the cache count and uses it to mask covers. A click
 * updates both the cache and selectedItem, then rebinds every row so the ticks and masks stay
 * consistent.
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
import com.melrerel.mc.modules.BrochureListItem
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.transform.CenterCropRoundCornerTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * The mode decides which cache and limit apply and what each row shows, and type is the key used
 * when saving or removing links. A null dataList is replaced by an empty list in init, so the
 * later non-null assertions rely on that.
 */
class BrochureListAdapter constructor(var mContext: Context, var type: String, var dataList: ArrayList<BrochureListItem>? = null, val mode: String) :
    RecyclerView.Adapter<BrochureListAdapter.ViewHolder>() {

    /**
     * Receives the content id and position after a selection change, or after any tap in modes
     * other than "1", "3" and "4".
     */
    var onItemClickListener: ItemClick? = null
    /**
     * Ids of the brochures currently ticked, mirrored from the cache; bind uses it to decide each
     * checkbox state.
     */
    var selectedItem = ArrayList<String>()

    /**
     * The last list read from the cache under the key "6"; it is only used to fill selectedItem.
     */
    var selectedLinkList: ArrayList<LinkItem>? = null

    // 设置是否可选
    var isCheckable = true

    interface ItemClick {
        fun onItemClick(contentId: String, position: Int)
    }

    /**
     * Seeds selectedItem from the cache that matches the mode, so rows that were picked earlier
     * appear ticked on the first bind.
     */
    init {
        if (dataList == null) {
            dataList = arrayListOf()
        }

        if (mode == "1") {
            selectedLinkList = LinksCache.getLinks("6")
            if (selectedLinkList?.isEmpty() == false) {
                selectedLinkList!!.let {
                    for (i in it) {
                        selectedItem.add(i.id)
                    }
                }
            }

            // If the limit were 3 and 3 links were cached, selection starts as full and unticked
            // covers are masked.
            if (selectedItem.size == MAX_LINK_COUNT) {
                isCheckable = false
            }
        } else if (mode == "3" || mode == "4") {
            selectedLinkList = SendCache.getLinks("6")
            if (selectedLinkList?.isEmpty() == false) {
                selectedLinkList!!.let {
                    for (i in it) {
                        selectedItem.add(i.id)
                    }
                }
            }

            if (selectedItem.size == MAX_SEND_COUNT) {
                isCheckable = false
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(com.haibin.calendarview.R.id.rootView)
        val cb_check_box: MaterialCheckBox = itemView.findViewById(R.id.cb_check_box)
        val tv_brochure_title: TextView = itemView.findViewById(R.id.tv_brochure_title)
        val tv_brochure_createTime: TextView = itemView.findViewById(R.id.tv_brochure_createTime)
        val iv_brochure_forward: ImageView = itemView.findViewById(R.id.iv_brochure_forward)
        val tv_brochure_forward: TextView = itemView.findViewById(R.id.tv_brochure_forward)
        val iv_brochure_cover: ImageView = itemView.findViewById(R.id.iv_brochure_cover)
        val v_brochure_line: View = itemView.findViewById(R.id.v_brochure_line)

        // 选满时的封面蒙层
        val v_cover_full: View = itemView.findViewById(R.id.v_cover_full)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against the parent so the layout params on the item's root element in the XML
        // are applied.
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_brochure_list_item, parent, false)
        return ViewHolder(rootView)
    }

    /**
     * Clears selectedItem and refills it from the cache, so ticks made elsewhere show up after the
     * full rebind.
     */
    fun updateAdapter() {
        selectedItem.clear()
        if (mode == "1") {
            selectedLinkList = LinksCache.getLinks("6")
            if (selectedLinkList?.isEmpty() == false) {
                selectedLinkList!!.let {
                    for (i in it) {
                        selectedItem.add(i.id)
                    }
                }
            }

            if (selectedItem.size == MAX_LINK_COUNT) {
                isCheckable = false
            }
        } else if (mode == "3" || mode == "4") {
            selectedLinkList = SendCache.getLinks("6")
            if (selectedLinkList?.isEmpty() == false) {
                selectedLinkList!!.let {
                    for (i in it) {
                        selectedItem.add(i.id)
                    }
                }
            }

            if (selectedItem.size == MAX_SEND_COUNT) {
                isCheckable = false
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Yields 0 for a null or empty list and otherwise the list size.
     */
    override fun getItemCount(): Int {
        return dataList.let {
            if (it == null) {
                0
            } else {
                if (it.isNotEmpty()) {
                    it.size
                } else {
                    0
                }
            }
        }
    }

    /**
     * Empties the backing list without notifying the RecyclerView; rows change only on the next
     * notify, such as the one updateList makes.
     */
    fun clearDataList() {
        dataList!!.clear()
    }

    fun addItemClickListener(listener: ItemClick) {
        this.onItemClickListener = listener
    }


    /**
     * Appends to the existing items rather than replacing them, then rebinds everything.
     */
    fun updateList(dataList: ArrayList<BrochureListItem>?) {
        this.dataList!!.addAll(dataList!!)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_brochure_title.text = dataList!![position].title
        // The creation timestamp is formatted as a year/month/day date string.
        holder.tv_brochure_createTime.text = Utils.timeStampleToString(dataList!![position].createTimeAsTimestamp, "yyyy/MM/dd")
        holder.tv_brochure_forward.text = dataList!![position].share.toString()
        // Stores the adapter position on the row view so other code can read it from the view's
        // tag.
        holder.itemView.tag = position

        val options = RequestOptions
            .bitmapTransform(
                CenterCropRoundCornerTransform(
                    Utils.dipToPx(
                        mContext,
                        5f
                    )
                )
            )

        // A cover ending in "gif" is loaded in full as an animated GIF without rounded corners;
        // any other cover loads a 60x60 thumbnail URL with a 5dp rounded center crop.
        dataList!![position]!!.cover.let {
            if (it!!.endsWith("gif")) {
                Glide.with(mContext)
                    .asGif()
                    .load(dataList!![position].cover)
                    .error(R.mipmap.icon_article_occupied)
                    .placeholder(R.mipmap.icon_article_occupied)
                    .fallback(R.mipmap.icon_article_occupied)
                    .into(holder.iv_brochure_cover)
            } else {
                Glide.with(mContext)
                    .load(url2Thumb(it))
                    .apply(options)
                    .error(R.mipmap.icon_case_occupied)
                    .placeholder(R.mipmap.icon_case_occupied)
                    .fallback(R.mipmap.icon_case_occupied)
                    .into(holder.iv_brochure_cover)
            }
        }

        // 如果显示最后一项，就隐藏分割横线
        if (position == itemCount - 1) {
            holder.v_brochure_line.visibility = View.INVISIBLE
        } else {
            holder.v_brochure_line.visibility = View.VISIBLE
        }

        // Selectable modes; isCheckable is recomputed from the live cache count on every bind, so
        // a value set by setMaxCheckable lasts only until the next bind.
        if (mode == "1" || mode == "4" || mode == "3") {

            if (mode == "1") {
                isCheckable = MAX_LINK_COUNT > LinksCache.getLinkCount("6")
            } else {
                isCheckable = MAX_SEND_COUNT > SendCache.getLinkCount("6")
            }

            // The mask marks an unticked row that can't be picked because the limit is reached; a
            // ticked row is never masked, so the user can still untick it.
            if (!isCheckable) {
                holder.v_cover_full.visibility = View.VISIBLE
            } else {
                holder.v_cover_full.visibility = View.GONE
            }

            // 判断是否被选中
            if (selectedItem.isNotEmpty() and selectedItem.contains(dataList!![position].id)) {
                holder.cb_check_box.isChecked = true
                holder.v_cover_full.visibility = View.GONE

            } else {
                holder.cb_check_box.isChecked = false
                if (!isCheckable) {
                    holder.v_cover_full.visibility = View.VISIBLE
                } else {
                    holder.v_cover_full.visibility = View.GONE
                }
            }

            // The click handler checks the cache count, not selectedItem, against the limit. It
            // captures the bound position, and each toggle calls notifyDataSetChanged so every
            // row's mask and checkbox are redrawn.
            ClickUtils.applySingleDebouncing(holder.rootView) {
                holder.cb_check_box.visibility = View.VISIBLE
                holder.cb_check_box.let {

                    val maxLinkCount = if (mode == "4" || mode == "3") {
                        MAX_SEND_COUNT
                    } else {
                        MAX_LINK_COUNT
                    }

                    val linkCount: Int = if (mode == "3" || mode == "4") {
                        SendCache.getLinkCount("6")
                    } else {
                        LinksCache.getLinkCount("6")
                    }
                    // Already ticked means this tap deselects it: the id leaves selectedItem, the
                    // link made by brochureLink leaves the cache, and picking is allowed again
                    // because one slot is free.
                    if (selectedItem.contains(dataList!![position].id)) {
                        it.isChecked = false
                        selectedItem.remove(dataList!![position].id)

                        if (mode == "3" || mode == "4") {
                            SendCache.removeLink(type, brochureLink(dataList!![position]))
                        } else {
                            LinksCache.removeLink(type, brochureLink(dataList!![position]))
                        }
                        if (!isCheckable) {
                            isCheckable = true
                        }
                        notifyDataSetChanged()

                        onItemClickListener?.onItemClick(dataList!![position].id!!, position)
                    } else {

                        // Example: with a limit of 3 and 2 links cached, the link is saved and
                        // ticked, selectedItem reaches 3, and isCheckable turns false, so the next
                        // bind masks the other rows.
                        if (linkCount < maxLinkCount) {
                            if (mode == "3" || mode == "4") {

                                SendCache.saveLink(type, brochureLink(dataList!![position]))
                            } else {
                                LinksCache.saveLink(type, brochureLink(dataList!![position]))
                            }

                            it.isChecked = true
                            selectedItem.add(dataList!![position].id!!)
                            if (selectedItem.size >= maxLinkCount) {
                                isCheckable = false
                            }

                            notifyDataSetChanged()

                            onItemClickListener?.onItemClick(dataList!![position].id!!, position)
                        } else {
                            // At the limit nothing is saved, and a toast tells the user the
                            // maximum number of items they may pick.
                            val max = if (mode == "3" || mode == "4") {
                                MAX_SEND_COUNT
                            } else {
                                MAX_LINK_COUNT
                            }
                            Toast.makeText(mContext, "最多只能选择${max}项", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        } else if (mode == "2") {
            // Mode "2" is a plain list: the checkbox and forward count are hidden and the cover
            // gets 15dp top and bottom margins.
            holder.cb_check_box.visibility = View.GONE
            holder.iv_brochure_forward.visibility = View.GONE
            holder.tv_brochure_forward.visibility = View.GONE

            // The cover's layout params are edited and then set back, so the new margins are
            // applied.
            val layoutParams = holder.iv_brochure_cover.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.setMargins(0, Utils.dipToInt(mContext, 15f), 0, Utils.dipToInt(mContext, 15f))

            holder.iv_brochure_cover.layoutParams = layoutParams

            ClickUtils.applySingleDebouncing(holder.rootView) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemClick(dataList!![position].id!!, position)
                }
            }
        } else {
            // Any other mode hides only the checkbox and keeps the forward count visible, with the
            // same cover margins and tap reporting as mode "2".
            holder.cb_check_box.visibility = View.GONE

            val layoutParams = holder.iv_brochure_cover.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.setMargins(0, Utils.dipToInt(mContext, 15f), 0, Utils.dipToInt(mContext, 15f))

            holder.iv_brochure_cover.layoutParams = layoutParams

            ClickUtils.applySingleDebouncing(holder.rootView) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemClick(dataList!![position].id!!, position)
                }
            }
        }
    }

    // 设置是否还能继续选择
    fun setMaxCheckable(isCheckable: Boolean) {
        // Triggers a rebind, but in selectable modes onBindViewHolder overwrites this value from
        // the cache count.
        this.isCheckable = isCheckable
        notifyDataSetChanged()
    }

    /**
     * Builds the cached link entry from a brochure, mapping title to name and share to
     * forwardCount; title, cover and share must be non-null or the assertions throw.
     */
    fun brochureLink(data: BrochureListItem): LinkItem {
        return LinkItem(
            id = data.id,
            name = data.title!!,
            cover = data.cover!!,
            createTimestamp = data.createTimeAsTimestamp,
            forwardCount = data.share!!
        )
    }

    /**
     * Appends a fixed 60x60 size suffix: "cover/a.png" becomes "cover/a.png!m60x60.jpg", and the
     * resulting URL is logged under "tag_url".
     */
    fun url2Thumb(url: String?): String {
        val coverSize = "60x60"
        return "$url!m$coverSize.jpg".apply { logd("tag_url", this) }
    }
}
