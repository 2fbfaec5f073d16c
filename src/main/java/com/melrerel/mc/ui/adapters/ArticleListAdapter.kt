/*
 * Shows a list of articles, each with a title, date, share count and cover image, and in modes
 * "1", "3" and "4" lets the user select up to a fixed number of them. In mode "1" selections are
 * stored in LinksCache and capped by MAX_LINK_COUNT; in modes "3" and "4" they are stored in
 * SendCache and capped by MAX_SEND_COUNT. The cache is the shared state: the constructor and
 * updateAdapter copy its ids into selectedItem, and each click writes to it. onBindViewHolder
 * reads both the cache and selectedItem to draw check marks and the blocking overlay. Modes "0"
 * and "2" only forward row clicks to the ItemClick listener.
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
import com.melrerel.mc.modules.ArticleListItem
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.transform.CenterCropRoundCornerTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * The mode string is fixed for the adapter's lifetime and chooses both the cache and the row
 * layout; type is the cache key used when a click saves or removes a link.
 */
class ArticleListAdapter(var mContext: Context, var type: String, var dataList: ArrayList<ArticleListItem>? = null, var mode: String) :
    RecyclerView.Adapter<ArticleListAdapter.ViewHolder>() {
    var onItemClickListener: ItemClick? = null
    /**
     * Ids of the selected articles, kept in step with the active cache so that binding can test
     * membership without reading the cache.
     */
    var selectedItem: ArrayList<String> = arrayListOf()
    /**
     * Becomes false once the selection cap is reached; while false, every unselected row shows the
     * v_cover_full overlay.
     */
    var isCheckable: Boolean = true
    /**
     * Last snapshot of links read from the active cache under key "1"; its ids seed selectedItem.
     */
    var selectedLinkList: ArrayList<LinkItem>? = null

    /**
     * Rebuilds the selection from the cache so that rows selected on an earlier screen open
     * already checked. For example, with a cap of 9 and 9 cached links, isCheckable starts as
     * false.
     */
    init {
        // A null list is replaced with an empty one so that later dataList!! calls do not throw.
        dataList = dataList ?: arrayListOf()
        if (mode == "1") {
            selectedLinkList = LinksCache.getLinks("1")
            if (!selectedLinkList.isNullOrEmpty()) {
                selectedLinkList?.forEach {
                    selectedItem?.add(it.id!!)
                }
            }
            if (selectedItem.size >= MAX_LINK_COUNT) {
                isCheckable = false
            }
        } else if((mode == "3") || (mode == "4")) {
            selectedLinkList = SendCache.getLinks("1")
            if (!selectedLinkList.isNullOrEmpty()) {
                selectedLinkList?.forEach {
                    selectedItem?.add(it.id!!)
                }
            }
            if (selectedItem.size >= MAX_SEND_COUNT) {
                isCheckable = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.layout_article_list_item, parent, false)
        )
    }

    fun addItemClickListener(listener: ItemClick) {
        this.onItemClickListener = listener
    }

    /**
     * Returns 0 when the list is null or empty, which leaves the RecyclerView empty without
     * binding any row.
     */
    override fun getItemCount(): Int {
        return if (dataList.isNullOrEmpty()) 0 else dataList!!.size
    }

    /**
     * Does not notify the RecyclerView, so the change shows only after a later notifying call such
     * as updateList or updateAdapter.
     */
    fun clearDataList() {
        dataList!!.clear()
    }

    /**
     * Reloads the selection from the cache after another screen may have changed it, then redraws
     * every row. isCheckable is only ever set to false here; onBindViewHolder recomputes it from
     * the cache count for each row.
     */
    fun updateAdapter() {
        selectedItem.clear()
        if (mode == "1") {
            selectedLinkList = LinksCache.getLinks("1")
            if (!selectedLinkList.isNullOrEmpty()) {
                selectedLinkList?.forEach {
                    selectedItem?.add(it.id!!)
                }
            }
            if (selectedItem.size >= MAX_LINK_COUNT) {
                isCheckable = false
            }
        } else if((mode == "3") || (mode == "4")) {
            selectedLinkList = SendCache.getLinks("1")
            if (!selectedLinkList.isNullOrEmpty()) {
                selectedLinkList?.forEach {
                    selectedItem?.add(it.id!!)
                }
            }
            if (selectedItem.size >= MAX_SEND_COUNT) {
                isCheckable = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Appends to the current list instead of replacing it, which fits paging; a null argument
     * throws at dataList!!.
     */
    fun updateList(dataList: ArrayList<ArticleListItem>?) {
        this.dataList!!.addAll(dataList!!)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_title.text = dataList!!.get(position).title
        holder.tv_createTime.text = Utils.timeStampleToString(dataList!!.get(position).createTimeAsTimestamp,"yyyy/MM/dd")
        holder.tv_forward.text = dataList!!.get(position).share.toString()
        holder.itemView.tag = position
        // Applies a 5dp rounded center-crop; it is used only on the non-GIF path.
        val options = RequestOptions.bitmapTransform(CenterCropRoundCornerTransform(Utils.dipToPx(mContext,5f)))

        // Covers ending in "gif" are loaded as animations from their own URL with no thumbnail
        // suffix or rounding. A null cover is treated as "" and takes the thumbnail path.
        if ((dataList!!.get(position).cover ?: "").endsWith("gif")) {
            Glide.with(mContext)
                .asGif()
                .load(dataList!!.get(position).cover)
                .error(R.mipmap.icon_article_occupied)
                .placeholder(R.mipmap.icon_article_occupied)
                .fallback(R.mipmap.icon_article_occupied)
                .into(holder.iv_cover)
        } else {
            Glide.with(mContext)
                .load(url2Thumb(dataList!!.get(position).cover))
                .apply(options)
                .error(R.mipmap.icon_article_occupied)
                .placeholder(R.mipmap.icon_article_occupied)
                .fallback(R.mipmap.icon_article_occupied)
                .into(holder.iv_cover)
        }

        // Hides the divider under the last row only.
        if (position == itemCount - 1) {
            holder.v_line.visibility = View.INVISIBLE
        } else {
            holder.v_line.visibility = View.VISIBLE
        }
        // Selection modes: isCheckable is recomputed from the cache's count under key "1" on every
        // bind, so it follows changes made since the last click.
        if (mode == "1" || mode == "3" || mode == "4") {
            if (mode == "1") {
                isCheckable =  MAX_LINK_COUNT > LinksCache.getLinkCount("1")
            } else {
                isCheckable =  MAX_SEND_COUNT > SendCache.getLinkCount("1")
            }
            val rootLayoutParams = holder.iv_cover.getLayoutParams()
            val mlp = rootLayoutParams as ConstraintLayout.LayoutParams
            // The 46dp top margin pushes the cover down below the checkbox row; the non-selecting
            // modes use 15dp.
            mlp.setMargins(
                0,
                Utils.dipToInt(mContext, 46f),
                0,
                Utils.dipToInt(mContext, 15f)
            )
            holder.iv_cover.setLayoutParams(mlp)

            if (!isCheckable) {
                holder.v_cover_full.visibility = View.VISIBLE
            } else {
                holder.v_cover_full.visibility = View.GONE
            }
            // An unselected row is covered when the cap is reached, while a selected row never is,
            // so the user can still deselect it to free a slot.
            if (selectedItem.isNullOrEmpty() || !selectedItem.contains(dataList!!.get(position).id)) {
                holder.cb_check_box.isChecked = false
                holder.tv_check_box_text.text = mContext.getString(R.string.check_box_no_checked)
                if (!isCheckable) {
                    holder.v_cover_full.visibility = View.VISIBLE
                } else {
                    holder.v_cover_full.visibility = View.GONE
                }
            } else {
                holder.cb_check_box.isChecked = true
                holder.tv_check_box_text.text = mContext.getString(R.string.check_box_checked)
                holder.v_cover_full.visibility = View.GONE
            }
            // The listener captures this bind's position; because each change calls
            // notifyDataSetChanged, every row is bound again and gets a listener for its current
            // position.
            ClickUtils.applySingleDebouncing(holder.rootView, object : View.OnClickListener {
                override fun onClick(v: View) {
                    holder.cb_check_box.visibility = View.VISIBLE
                    holder.tv_check_box_text.visibility = View.VISIBLE
                    with (holder.cb_check_box) {
                        // Deselect path: removes the id from selectedItem and from the cache under
                        // type, then reopens selection, because one slot is now free.
                        if(selectedItem!!.contains(dataList!!.get(position).id)) {
                            this.setChecked(false)
                            selectedItem?.remove(dataList!!.get(position).id!!)
                            if ((mode == "3") || (mode == "4")) {
                                SendCache.removeLink(type, ArticleLink(dataList!!.get(position)))
                            } else {
                                LinksCache.removeLink(type, ArticleLink(dataList!!.get(position)))
                            }
                            holder.tv_check_box_text.text = mContext.getString(R.string.check_box_no_checked)
                            if (!isCheckable) {
                                isCheckable = true
                            }
                            // A full refresh is needed because isCheckable decides the overlay on
                            // every row, not just this one.
                            notifyDataSetChanged()
                            if (onItemClickListener != null) {
                                onItemClickListener!!.onItemClick(dataList!!.get(position).id!!, position)
                            }
                        } else {
                            // Select path: the limit is tested against the cache count under type
                            // rather than against selectedItem. For example, with a max of 9 and 8
                            // saved links, the 9th is accepted, selectedItem reaches 9 >= 9,
                            // isCheckable turns false and the refresh covers all unselected rows.
                            var maxCount = if ((mode == "3") || (mode == "4")) MAX_SEND_COUNT else MAX_LINK_COUNT
                            val selectedItemCount = if ((mode == "3") || (mode == "4")) SendCache.getLinkCount(type) else LinksCache.getLinkCount(type)
                            if (selectedItemCount < maxCount) {
                                this.setChecked(true)
                                if ((mode == "3") || (mode == "4")) {
                                    SendCache.saveLink(type, ArticleLink(dataList!!.get(position)))
                                } else {
                                    LinksCache.saveLink(type, ArticleLink(dataList!!.get(position)))
                                }
                                holder.tv_check_box_text.text = mContext.getString(R.string.check_box_checked)
                                selectedItem!!.add(dataList!!.get(position).id!!)
                                if (selectedItem!!.size >= maxCount) {
                                    isCheckable = false
                                }
                                notifyDataSetChanged()
                                if (onItemClickListener != null) {
                                    onItemClickListener!!.onItemClick(dataList!!.get(position).id!!, position)
                                }
                            } else {
                                // At the cap, the checkbox is left unchanged, the listener is not
                                // called and a toast reports the maximum count.
                                Toast.makeText(mContext, "最多只能选择${maxCount}项", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            })
        } else if (mode == "0"){
            holder.cb_check_box.visibility = View.GONE
            holder.tv_check_box_text.visibility = View.GONE
            val rootLayoutParams = holder.iv_cover.getLayoutParams()
            val mlp = rootLayoutParams as ConstraintLayout.LayoutParams
            mlp.setMargins(
                0,
                Utils.dipToInt(mContext, 15f),
                0,
                Utils.dipToInt(mContext, 15f)
            )
            holder.iv_cover.setLayoutParams(mlp)
            ClickUtils.applySingleDebouncing(holder.rootView, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onItemClickListener != null) {
                        onItemClickListener!!.onItemClick(dataList!!.get(position).id!!, position)
                    }
                }
            })
        } else if (mode == "2") {
            holder.cb_check_box.visibility = View.GONE
            holder.tv_check_box_text.visibility = View.GONE
            holder.tv_forward.visibility = View.GONE
            holder.iv_forward.visibility = View.GONE
            val rootLayoutParams = holder.iv_cover.getLayoutParams()
            val mlp = rootLayoutParams as ConstraintLayout.LayoutParams
            mlp.setMargins(
                0,
                Utils.dipToInt(mContext, 15f),
                0,
                Utils.dipToInt(mContext, 15f)
            )
            holder.iv_cover.setLayoutParams(mlp)
            ClickUtils.applySingleDebouncing(holder.rootView, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onItemClickListener != null) {
                        onItemClickListener!!.onItemClick(dataList!!.get(position).id!!, position)
                    }
                }
            })
        }
    }

    /**
     * Converts an article into the LinkItem stored in the caches; the id, title, cover, timestamp
     * and share count are copied, and the other fields are null. A null title or cover throws
     * here, so selecting such an article fails.
     */
    fun ArticleLink(data: ArticleListItem) = LinkItem(
        data.id,
        data.title!!,
        data.cover!!,
        null,
        data.createTimeAsTimestamp,
        data.share,
        null,
        null,
        null
    )

    /**
     * Appends a fixed thumbnail suffix to the cover URL, e.g. "a.png" becomes
     * "a.png!m240x180.jpg"; a null URL gives "null!m240x180.jpg".
     */
    fun url2Thumb(url: String?): String {
        return "$url!m240x180.jpg"
    }

    /**
     * Looks up each child view once per inflated row so that binding does no lookups; every id
     * must exist in layout_article_list_item, or construction throws.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.rootView)
        val cb_check_box: MaterialCheckBox = itemView.findViewById<MaterialCheckBox>(R.id.cb_check_box)
        val tv_check_box_text: TextView = itemView.findViewById<TextView>(R.id.tv_check_box_text)
        val tv_title: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        val tv_createTime: TextView = itemView.findViewById<TextView>(R.id.tv_createTime)
        val iv_forward: ImageView = itemView.findViewById<ImageView>(R.id.iv_forward)
        val tv_forward: TextView = itemView.findViewById<TextView>(R.id.tv_forward)
        val iv_cover: ImageView = itemView.findViewById<ImageView>(R.id.iv_cover)
        val v_line: View = itemView.findViewById<View>(R.id.v_line)
        val v_cover_full: View = itemView.findViewById<View>(R.id.v_cover_full)
    }

    /**
     * Receives the article id and the position for each plain click, and after each accepted
     * select or deselect; it is called after the cache and the selection have already been
     * updated.
     */
    interface ItemClick {
        fun onItemClick(contentId: String, position: Int)
    }
}
