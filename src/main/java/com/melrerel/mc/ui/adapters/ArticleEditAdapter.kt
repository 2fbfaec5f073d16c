/*
 * RecyclerView adapter for editing a list of LinkItem articles. Each row shows the title, the
 * creation time formatted as yyyy/MM/dd, the forward count and a cover image loaded by Glide with
 * 5dp rounded corners and a shared placeholder. Up, down and delete buttons are debounced and
 * report to the ItemClick listener with the position from the latest bind. The up button is
 * disabled on the first row, down on the last, and the last row hides its divider. When type is
 * "1", covers load through url2Thumb. updateList swaps the backing list and rebinds every row.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.ui.adapters.listener.ItemClick
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.transform.CenterCropRoundCornerTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ArticleEditAdapter(
    var mContext: Context,
    var type: String,
    var dataList: ArrayList<LinkItem>? = null

) : RecyclerView.Adapter<ArticleEditAdapter.ViewHolder>() {

    init {
        if (dataList == null) ArrayList<LinkItem>()
    }

    var onItemClickListener: ItemClick? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_article_edit_item, null)
        return ViewHolder(view)
    }

    fun addItemClickListener(listener: ItemClick) {
        this.onItemClickListener = listener
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(R.id.rootView)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_createTime: TextView = itemView.findViewById(R.id.tv_createTime)
        val iv_forward: ImageView = itemView.findViewById(R.id.iv_forward)
        val tv_forward: TextView = itemView.findViewById(R.id.tv_forward)
        val iv_cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val v_line: View = itemView.findViewById(R.id.v_line)
        val tv_up = itemView.findViewById<TextView>(R.id.tv_up)
        val tv_down = itemView.findViewById<TextView>(R.id.tv_down)
        val tv_delete = itemView.findViewById<TextView>(R.id.tv_delete)
    }

    override fun getItemCount(): Int {
        // A null or empty list both report zero rows.
        if (dataList == null || dataList!!.isEmpty()) {
            return 0
        }
        return dataList!!.size
    }


    fun updateList(dataList: ArrayList<LinkItem>?) {
        // The caller's list is kept, not copied, so later changes the caller makes to it appear
        // only after another notify.
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! relies on getItemCount returning 0 while dataList is null, so no row is bound
        // then.
        val item = dataList!![position]
        holder.tv_title.text = item.name
        val time = Utils.timeStampleToString(item.createTimestamp, "yyyy/MM/dd")
        holder.tv_createTime.text = time
        holder.tv_forward.text = "${item.forwardCount}"
        // The 5dp corner radius is converted to pixels for the current screen density.
        val options = RequestOptions.bitmapTransform(
            CenterCropRoundCornerTransform(
                Utils.dipToPx(
                    mContext,
                    5f
                )
            )
        )
        Glide.with(mContext).load(if (type == "1") url2Thumb(item.cover) else item.cover)
            .apply(options)
            .error(R.mipmap.icon_article_occupied)
            .placeholder(R.mipmap.icon_article_occupied)
            .fallback(R.mipmap.icon_article_occupied)
            .into(holder.iv_cover)
        // With 4 items, only position 3 hides its divider.
        if (position == itemCount - 1) {
            holder.v_line.visibility = View.INVISIBLE
        } else {
            holder.v_line.visibility = View.VISIBLE
        }
        // The first row cannot move up and the last cannot move down, so with one item both
        // buttons are disabled.
        holder.tv_up.isEnabled = position != 0
        holder.tv_down.isEnabled = position != itemCount - 1
        // These handlers capture the item and position from this bind. After a move or delete, the
        // adapter must be notified, for example through updateList, so that rows rebind with
        // current positions.
        ClickUtils.applySingleDebouncing(holder.tv_delete) {
            onItemClickListener?.onDeleteClick(item.id, position)

        }
        ClickUtils.applySingleDebouncing(holder.tv_down) {
            // The boolean gives the direction: false moves down, true moves up.
            onItemClickListener?.onMoveClick(position, false)
        }
        ClickUtils.applySingleDebouncing(holder.tv_up) {
            onItemClickListener?.onMoveClick(position, true)
        }
    }

    /**
     * Appends a fixed suffix, so "a/b.png" becomes "a/b.png!m240x180.jpg". A null url becomes the
     * text "null" followed by the suffix, because Kotlin string concatenation renders null that
     * way.
     */
    fun url2Thumb(url: String?): String {
        val thumb: String = url + "!m240x180.jpg"
        logd("tag_url", thumb)
        return thumb
    }

}
