/*
 * Lists posters with a cover thumbnail, title, share count and date, and in modes "1", "3" and "4"
 * lets the user select posters up to a limit. Selection is kept in two places. selectedItem holds
 * poster ids for drawing, while LinksCache (mode "1", MAX_LINK_COUNT) or SendCache (modes "3" and
 * "4", MAX_SEND_COUNT) holds the saved LinkItem entries under key "10". The constructor and
 * updateList seed selectedItem from the cache, each bind recomputes isCheckable from the cache
 * count, and each click writes to both stores and then rebinds every row. In other modes rows only
 * report clicks.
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
import com.melrerel.mc.modules.PosterListItem
import com.melrerel.mc.modules.SendCache
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.transform.CenterCropRoundCornerTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class PosterListAdapter(
    var mContext: Context,
    var dataList: ArrayList<PosterListItem>? = null,
    var mode: String
) :
    RecyclerView.Adapter<PosterListAdapter.ViewHolder>() {
    var listener: ItemClick? = null
    /**
     * Ids of selected posters. A row is drawn as selected only when its id is here, so this list
     * must stay in step with the cache.
     */
    var selectedItem: ArrayList<String> = arrayListOf()
    /**
     * Turns false once the cache holds the limit; unselected rows are then drawn with the
     * v_cover_full overlay.
     */
    var isCheckable = true
    var selectedLinkList: ArrayList<LinkItem>? = null

    init {
        // A null list argument is replaced by an empty one, which later code relies on when it
        // uses dataList!!.
        this.dataList = dataList ?: arrayListOf<PosterListItem>()
        when (mode) {
            "1" -> {
                selectedLinkList = LinksCache.getLinks("10")
                if (!selectedLinkList.isNullOrEmpty()) {
                    selectedLinkList!!.forEach {
                        selectedItem.add(it.id)
                    }
                }
                // For example, with a limit of 3 and three cached links, every row that is not
                // already selected starts out covered.
                if (selectedItem.size >= MAX_LINK_COUNT) {
                    isCheckable = false
                }
            }
            "3", "4" -> {
                selectedLinkList = SendCache.getLinks("10")
                if (!selectedLinkList.isNullOrEmpty()) {
                    selectedLinkList!!.forEach {
                        selectedItem.add(it.id)
                    }
                }
                if (selectedItem.size >= MAX_SEND_COUNT) {
                    isCheckable = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(mContext).inflate(R.layout.layout_video_list_item, null)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int {
        return if (dataList.isNullOrEmpty()) 0 else dataList!!.size
    }

    fun clearDataList() {
        dataList!!.clear()
    }

    fun updateList(dataList: ArrayList<PosterListItem>?) {
        // Appends the new items to the current list rather than replacing it; to replace the
        // contents, clearDataList has to run first.
        this.dataList!!.addAll(dataList!!)
        if (mode == "1" || mode == "3" || mode == "4") {
            selectedLinkList = if (mode == "1") LinksCache.getLinks("10") else SendCache.getLinks("10")
            if (!selectedLinkList.isNullOrEmpty()) {
                selectedLinkList!!.forEach {
                    // Cached ids are merged in without duplicates. Ids already in selectedItem
                    // stay even if the cache no longer has them.
                    if (!selectedItem.contains(it.id)) {
                        selectedItem.add(it.id)
                    }
                }
            }
            // isCheckable is only ever turned off here; onBindViewHolder recomputes it from the
            // cache in any case.
            if (selectedItem.size >= if (mode == "1") MAX_LINK_COUNT else MAX_SEND_COUNT) {
                isCheckable = false
            }
        }

        notifyDataSetChanged()
    }

    fun addItemClick(listener: ItemClick) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList!![position]
        if (item != null) {
            holder.tv_title.text = item.title
            holder.tv_forward.text = item.share.toString()
            if (mode == "1" || mode == "4" || mode == "3") {
                if (mode == "1") {
                    // Recomputed from the cache count on every bind, so the flag matches the cache
                    // even if the cache changed after the last click.
                    isCheckable = MAX_LINK_COUNT > LinksCache.getLinkCount("10")
                } else {
                    isCheckable = MAX_SEND_COUNT > SendCache.getLinkCount("10")
                }
                // There are three states. A selected row shows the selected icon. An unselected
                // row shows nothing while selection is still allowed, and shows the full cover
                // overlay once the limit is reached.
                if (selectedItem.contains(item.id)) {
                    holder.iv_play.setImageResource(R.drawable.icon_video_selected)
                    holder.iv_play.visibility = View.VISIBLE
                    holder.v_cover_full.visibility = View.GONE
                } else {
                    holder.iv_play.visibility = View.GONE
                    if (isCheckable) {
                        holder.v_cover_full.visibility = View.GONE
                    } else {
                        holder.v_cover_full.visibility = View.VISIBLE
                    }
                }
            } else {
                // Outside the selection modes only the icon is hidden; the overlay's visibility is
                // not touched.
                holder.iv_play.visibility = View.GONE
            }
            holder.tv_createTime.text = Utils.timeStampleToString(item.createTime.timestamp, "MM/dd")

            // The corner radius is 5dp, converted to pixels for this context.
            val options =
                RequestOptions.bitmapTransform(
                    CenterCropRoundCornerTransform(
                        Utils.dipToPx(
                            mContext,
                            5.0f
                        )
                    )
                )
            ClickUtils.applySingleDebouncing(holder.rootView) {
                if (mode == "1") {
                    if (!selectedItem.contains(item.id)) {
                        // The limit is checked against the cache count, not against selectedItem.
                        // With a limit of 3 and two cached links, the tap saves a third link and
                        // the count reaches 3. isCheckable then turns false, and
                        // notifyDataSetChanged rebinds every row so the unselected ones get the
                        // overlay.
                        if (LinksCache.getLinkCount("10") < MAX_LINK_COUNT) {
                            holder.iv_play.visibility = View.VISIBLE
                            selectedItem.add(item.id!!)
                            LinksCache.saveLink("10", posterToLink(item))
                            if (LinksCache.getLinkCount("10") >= MAX_LINK_COUNT) {
                                isCheckable = false
                            }
                            notifyDataSetChanged()
                        } else {
                            // At the limit nothing is saved and a short toast names the maximum.
                            Toast.makeText(mContext, "最多只能选择${MAX_LINK_COUNT}项", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        holder.iv_play.visibility = View.GONE
                        selectedItem.remove(item.id!!)
                        // The removal passes a LinkItem rebuilt from the poster, not the instance
                        // that was saved.
                        LinksCache.removeLink("10", posterToLink(item))
                        if (!isCheckable) {
                            isCheckable = true
                        }
                        // Unselecting always frees a slot, so isCheckable becomes true and the
                        // rebind removes the overlays.
                        notifyDataSetChanged()
                    }
                } else if (mode == "4" || mode == "3") {
                    if (!selectedItem.contains(item.id)) {
                        if (SendCache.getLinkCount("10") < MAX_SEND_COUNT) {
                            holder.iv_play.visibility = View.VISIBLE
                            selectedItem.add(item.id!!)
                            SendCache.saveLink("10", posterToLink(item))
                            if (SendCache.getLinkCount("10") >= MAX_SEND_COUNT) {
                                isCheckable = false
                            }
                            notifyDataSetChanged()
                        } else {
                            Toast.makeText(mContext, "最多只能选择${MAX_SEND_COUNT}项", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        holder.iv_play.visibility = View.GONE
                        selectedItem.remove(item.id!!)
                        SendCache.removeLink("10", posterToLink(item))
                        if (!isCheckable) {
                            isCheckable = true
                        }
                        notifyDataSetChanged()
                    }
                }
                // Called after the selection change in every mode, even when the limit toast was
                // shown. The position is the one captured at bind time.
                listener?.onItemClick(position, item.id)

            }
            // An error, the loading placeholder and a null model all show the same placeholder
            // image.
            Glide.with(mContext)
                .load(url2Thumb(item.cover))
                .apply(options)
                .error(R.mipmap.icon_poster_occupied)
                .placeholder(R.mipmap.icon_poster_occupied)
                .fallback(R.mipmap.icon_poster_occupied)
                .into(holder.iv_cover)
        }
    }

    /**
     * Builds the cached form of a poster. A null title or cover becomes an empty string, the
     * fourth field is always empty and the last three fields are null.
     */
    fun posterToLink(data: PosterListItem): LinkItem {
        return LinkItem(
            data.id,
            data.title ?: "",
            data.cover ?: "",
            "",
            data.createTime.timestamp,
            data.share,
            null,
            null,
            null
        )
    }

    // Appends the thumbnail size suffix to the image url
    fun url2Thumb(url: String?): String {
        val suffix = "!m167x297.jpg"
        logd("tag_url", "$url$suffix")
        return "$url$suffix"
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(R.id.rootView)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_createTime: TextView = itemView.findViewById(R.id.tv_createTime)
        val tv_forward: TextView = itemView.findViewById(R.id.tv_forward)
        val iv_cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val iv_cover_cover: ImageView = itemView.findViewById(R.id.iv_cover_cover)
        val v_cover_full: View = itemView.findViewById(R.id.v_cover_full)
        val iv_play: ImageView = itemView.findViewById(R.id.iv_play)

    }

    interface ItemClick {
        fun onItemClick(position: Int, posterId: String?)
    }
}
