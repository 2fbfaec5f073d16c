/*
 * Lists LinkItem entries as editable rows, each with a thumbnail cover, name, forward count,
 * creation time and up, down and delete controls. onBindViewHolder fills each row from dataList
 * and sends control taps to the ItemClick listener set with addItemClickListener. Each tap passes
 * the row position, and deletes also pass the item id. The adapter does not reorder or remove
 * items itself, so whoever handles the listener must change the list and refresh it, for example
 * through updateList. Cover URLs pass through url2Thumb before loading.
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
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.transform.CenterCropRoundCornerTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.Date

class CaseAndFormEditAdapter(
    var mContext: Context,
    var type: String,
    var dataList: ArrayList<LinkItem>? = null
) : RecyclerView.Adapter<CaseAndFormEditAdapter.ViewHolder>() {

    /**
     * Stays null until set; every control uses a safe call, so taps before then are ignored.
     */
    var onItemClickListener: ItemClick? = null

    fun addItemClickListener(listener: ItemClick){
        onItemClickListener = listener
    }

    init {
        dataList?: ArrayList<LinkItem>()
        this.dataList ?: ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.layout_case_edit_item,
                parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both yield 0; otherwise the result is the list size.
        return dataList?.takeIf { cur -> cur.isNotEmpty() }?.size ?: 0
    }

    /**
     * Stores the given reference and redraws every row, which also re-evaluates which rows may
     * move up or down.
     */
    fun updateList(dataList: ArrayList<LinkItem>?){
        this.dataList = dataList
        notifyDataSetChanged()
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(R.id.rootView)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvCreatetime: TextView = itemView.findViewById(R.id.tv_createTime)
        val ivForward: ImageView = itemView.findViewById(R.id.iv_forward)
        val tvForward: TextView = itemView.findViewById(R.id.tv_forward)
        val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)

        val tv_up = itemView.findViewById<TextView>(R.id.tv_up)
        val tv_down = itemView.findViewById<TextView>(R.id.tv_down)
        val tv_delete = itemView.findViewById<TextView>(R.id.tv_delete)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are bound only when getItemCount is above 0, and it returns 0 for a null list, so
        // no row is bound then.
        val item = dataList!![position]

        holder.tvTitle.text = item.name
        val options =
            RequestOptions.bitmapTransform(CenterCropRoundCornerTransform(Utils.dipToPx(mContext, 5f)))
        Glide.with(mContext)
            .load(url2Thumb(item.cover))
            .apply(options)
            .error(R.mipmap.icon_case_occupied)
            .placeholder(R.mipmap.icon_case_occupied)
            .fallback(R.mipmap.icon_case_occupied)
            .into(holder.ivCover)
        holder.tvForward.visibility = View.VISIBLE
        holder.tvForward.text = item.forwardCount.toString()
        holder.tvCreatetime.text =
            DateUtils.format(Date(item.createTimestamp), "yyyy-MM-dd HH:mm:ss")

        // The first row cannot move up and the last cannot move down; with a single row both
        // controls are disabled.
        holder.tv_up.isEnabled = position != 0

        holder.tv_down.isEnabled = position != itemCount - 1


        ClickUtils.applySingleDebouncing(holder.tv_delete) {
            // The item id and position are captured at bind time, so the listener receives the
            // values from the row's last bind.
            onItemClickListener?.onDeleteClick(item.id , position)
        }


        ClickUtils.applySingleDebouncing(holder.tv_down){
            // false asks the listener to move the row down; the up handler below passes true.
            onItemClickListener?.onMoveClick(position , false)
        }

        ClickUtils.applySingleDebouncing(holder.tv_up){
            onItemClickListener?.onMoveClick(position , true)
        }
    }

    // 将 RecyclerView 的原有的 url 改成缩略图 url
    fun url2Thumb(url: String?): String {
        val thumbUrlPrefix = "!m60x60.jpg"
        // Appends the suffix to the URL, so a.png becomes a.png!m60x60.jpg; a null url becomes the
        // text null followed by the suffix.
        val tempUrl = url + thumbUrlPrefix
        // Logs each resulting URL under tag_url, once for every bound row.
        logd("tag_url", tempUrl)
        return tempUrl
    }
}
