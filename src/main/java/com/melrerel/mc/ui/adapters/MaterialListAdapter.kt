/*
 * Shows material items in a RecyclerView and, depending on mode, either lets the user open, share
 * or publish them, or lets the user pick them into a persistent selection. In the picking modes
 * each choice is kept in two places: as an id in selectedDatas, and as a LinkItem built by
 * materialToLink in SendCache (modes "3" and "4") or LinksCache (other modes), always under key
 * "11". init fills selectedDatas from that cache, and onBindViewHolder reads the cache count to
 * set selectFull. The row click updates the checkbox, the cache and the id list together. Clicks
 * are passed on to the single ItemClick set through addOnItemClick.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.MaterialListItem
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.utils.transform.CenterCropRoundCornerTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.checkbox.MaterialCheckBox
import jaydenxiao.com.expandabletextview.ExpandableTextView

/**
 * The mode decides the row controls and the click behaviour, and type only matters in mode "0".
 */
class MaterialListAdapter(
    var mContext: Context,
    var dataList: ArrayList<MaterialListItem>? = null,
    var mode: String,
    var type: String,
    var repository: CloudRepository
) :
    RecyclerView.Adapter<MaterialListAdapter.ViewHolder>() {
    /**
     * Replaced on every bind that has content, so it only refers to the image adapter of the last
     * bound row.
     */
    lateinit var imageAdapter: MaterialImageAdapter
    private var itemClick: ItemClick? = null
    /**
     * Ids of the selected items, mirroring the cache. The click handler only adds an id when it is
     * absent, so an id is not added twice.
     */
    var selectedDatas: ArrayList<String> = ArrayList()
    private var selectedLinkList: ArrayList<LinkItem>? = null
    /**
     * When true, bound rows that are not selected show the cover view.
     */
    var selectFull = false

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun addOnItemClick(itemClick: ItemClick) {
        this.itemClick = itemClick
    }

    init {
        // Replacing null here lets the later !! accesses on dataList find a list.
        if (dataList == null) {
            dataList = ArrayList()
        }
        //模式3、4使用发送缓存，其他模式使用链接缓存
        if (mode == "3" || mode == "4") {
            selectedLinkList = SendCache.getLinks("11")
            if (!selectedLinkList.isNullOrEmpty()) {
                selectedLinkList!!.forEach {
                    selectedDatas.add(it.id)
                }
            }
            // Uses >= so a cache that already holds more than the limit also counts as full.
            if (selectedDatas.size >= MAX_SEND_COUNT) {
                selectFull = true
            }
        } else {
            selectedLinkList = LinksCache.getLinks("11")
            if (!selectedLinkList.isNullOrEmpty()) {
                selectedLinkList!!.forEach {
                    selectedDatas.add(it.id)
                }
            }
            if (selectedDatas.size >= MAX_LINK_COUNT) {
                selectFull = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.layout_material_list_item, parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (dataList == null || dataList!!.isEmpty()) 0 else dataList!!.size
    }

    /**
     * Does not notify the RecyclerView. The next updateList call triggers the redraw.
     */
    fun clearDataList() {
        dataList!!.clear()
    }

    /**
     * Appends rather than replaces, so call clearDataList first to swap the contents. The argument
     * must be non-null.
     */
    fun updateList(dataList: ArrayList<MaterialListItem>?) {
        this.dataList!!.addAll(dataList!!)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList!![position]
        holder.tv_name.text = data.title
        holder.tv_share_count.text = data.share.toString()
        holder.tv_createTime.text =
            com.melrerel.module_common.utils.Utils.timeStampleToString(data.createTime.timestamp, "MM/dd")
        holder.extv_content.setText(data.content?.text ?: "", position)
        when (mode) {
            "0" -> {
                if (repository.role == Role.MASTER) {
                    holder.tv_publish_task.visibility = View.VISIBLE
                } else {
                    holder.tv_publish_task.visibility = View.GONE
                }
                holder.tv_share.visibility = View.VISIBLE
                if (type == "1") {
                    holder.iv_more.visibility = View.VISIBLE
                    holder.iv_more.setOnClickListener {
                        itemClick?.onMoreClick(position, data.id)
                    }
                } else {
                    holder.iv_more.visibility = View.GONE
                }
                holder.cb_select.visibility = View.GONE
                holder.tv_select.visibility = View.GONE
            }

            "1", "3", "4" -> {
                if (mode == "1") {
                    // Recomputed from the cache on every bind, so changes made to the cache
                    // elsewhere show up when rows are rebound.
                    selectFull = MAX_LINK_COUNT <= LinksCache.getLinkCount("11")
                } else {
                    selectFull = MAX_SEND_COUNT <= SendCache.getLinkCount("11")
                }
                holder.iv_more.visibility = View.GONE
                holder.tv_publish_task.visibility = View.GONE
                holder.tv_share.visibility = View.INVISIBLE
                holder.cb_select.visibility = View.VISIBLE
                holder.tv_select.visibility = View.VISIBLE
                holder.cb_select.isChecked =
                    selectedDatas.contains(dataList!![position]?.id)
                // The checkbox cannot be clicked by itself, so its state changes only through the
                // row click, which keeps the cache and selectedDatas in step.
                holder.cb_select.isClickable = false
                holder.cb_select.setOnCheckedChangeListener { _, b ->
                    if (b) {
                        holder.tv_select.text = "已选择"
                    } else {
                        holder.tv_select.text = "点击选择"
                    }
                }
                // Sets the label directly, because isChecked was assigned above before this bind's
                // listener was attached.
                holder.tv_select.text = if (holder.cb_select.isChecked) "已选择" else "点击选择"

                // The cover goes only on unselected rows, so selected rows can still be tapped to
                // deselect them once the limit is hit.
                if (selectFull) {
                    if (!selectedDatas.contains(dataList!![position]?.id)) {
                        holder.v_cover_bg.visibility = View.VISIBLE
                    } else {
                        holder.v_cover_bg.visibility = View.GONE
                    }
                } else {
                    holder.v_cover_bg.visibility = View.GONE
                }
            }
        }
        holder.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Mode "0" only forwards the click and never touches the selection.
                if (mode == "0") {
                    itemClick?.onItemClick(position, dataList!![position].id)
                    return
                }
                if (!selectedDatas.contains(
                        dataList!![position].id
                    )
                ) {
                    // The limit and the current count come from the same cache that the mode
                    // writes to.
                    var maxCount = if (mode == "3" || mode == "4") MAX_SEND_COUNT else MAX_LINK_COUNT
                    val selectedCount =
                        if (mode == "3" || mode == "4") SendCache.getLinkCount(
                            "11"
                        ) else LinksCache.getLinkCount("11")
                    // Example: with a limit of N and N-1 items cached, a tap saves the item. The
                    // count then reaches N, so selectFull is set and the list is redrawn. A
                    // further tap on another unselected row shows the toast instead.
                    if (selectedCount < maxCount) {
                        holder.cb_select.isChecked = !holder.cb_select.isChecked
                        if (mode == "3" || mode == "4") {
                            SendCache.saveLink("11", materialToLink(dataList!![position]))
                        } else {
                            LinksCache.saveLink("11", materialToLink(dataList!![position]))
                        }
                        selectedDatas.add(dataList!![position].id)
                        // A full redraw is needed so every other unselected row gets its cover.
                        if (selectedDatas.size >= maxCount) {
                            selectFull = true
                            notifyDataSetChanged()
                        }
                        // The listener is called only after a successful select. It is not called
                        // when the limit toast is shown.
                        itemClick!!.onItemClick(position, dataList!![position].id)
                    } else {
                        Toast.makeText(mContext, "最多只能选择${maxCount}项", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Deselect path: the item is removed from the cache, using a freshly built
                    // LinkItem, and from selectedDatas.
                    holder.cb_select.isChecked = !holder.cb_select.isChecked
                    if (mode == "3" || mode == "4") {
                        SendCache.removeLink("11", materialToLink(dataList!![position]))
                    } else {
                        LinksCache.removeLink("11", materialToLink(dataList!![position]))
                    }
                    selectedDatas.remove(dataList!![position].id)
                    // Redraws only when leaving the full state, to take the covers off the other
                    // rows.
                    if (selectFull) {
                        selectFull = false
                        notifyDataSetChanged()
                    }
                    itemClick!!.onItemClick(position, dataList!![position].id)
                }
            }

        })


        // Every row shows the same avatar drawable, with corners rounded by 5dp converted to
        // pixels.
        val options =
            RequestOptions.bitmapTransform(CenterCropRoundCornerTransform(com.melrerel.module_common.utils.Utils.dipToPx(mContext, 5f)))
        Glide.with(mContext).load(R.drawable.icon_material_avater).apply(options).into(holder.iv_avater)
        //图片列表
        if (dataList!![position].content != null && dataList!![position].content!!.type != null) {
            // content is read only when both content and its type are non-null.
            val content = dataList!![position].content!!
            //图片个数大于1.显示网格 其他情况显示线性布局
            if (dataList!![position].content!!.type == "1" || dataList!![position].content!!.fileList!!.size <= 1) {
                // Example: type "1" with four files still gets a linear list. Any other type with
                // four files gets a three-column grid of two rows. For types other than "1",
                // fileList must be non-null.
                holder.rc_image.layoutManager = LinearLayoutManager(mContext)
            } else {
                holder.rc_image.layoutManager = GridLayoutManager(mContext, 3)
            }
            // Each bind creates a new image adapter from the item's content and cover.
            imageAdapter = MaterialImageAdapter(mContext, content, dataList!![position].cover)
            holder.rc_image.adapter = imageAdapter
        } else {
            // Clearing the adapter keeps a recycled row from showing the images of the row it
            // showed before.
            holder.rc_image.adapter = null
        }
        holder.tv_share.setOnClickListener {
            itemClick?.onShareClick(position, data)
        }
        holder.tv_publish_task.setOnClickListener {
            itemClick?.onTaskClick(position, data)
        }
    }

    /**
     * Looks up the views once when the holder is created, so binding does not repeat findViewById.
     * v_cover_bg is the view with id v_cover_full.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(R.id.rootView)
        val tv_name: TextView = itemView.findViewById(R.id.tv_name)
        val tv_createTime: TextView = itemView.findViewById(R.id.tv_createTime)
        val tv_share_count: TextView = itemView.findViewById(R.id.tv_share_count)
        val tv_share: TextView = itemView.findViewById(R.id.tv_share)  //分享
        val tv_publish_task: TextView = itemView.findViewById(R.id.tv_publish_task)  //发布任务
        val extv_content: ExpandableTextView = itemView.findViewById(R.id.extv_content)
        val iv_avater: ImageView = itemView.findViewById(R.id.iv_avater)
        val rc_image: RecyclerView = itemView.findViewById(R.id.rc_images)
        val iv_more: ImageView =
            itemView.findViewById(
                com.melrerel.mc.R.id.iv_more
            )
        val cb_select: MaterialCheckBox = itemView.findViewById(
            com.melrerel.mc.R.id.cb_select
        )
        val tv_select: TextView = itemView.findViewById(
            com.melrerel.mc.R.id.tv_select
        )
        val v_cover_bg: View = itemView.findViewById(
            com.melrerel.mc.R.id.v_cover_full
        )
    }

    /**
     * onItemClick fires on every tap in mode "0". In the picking modes it fires after each select
     * or deselect.
     */
    interface ItemClick {
        fun onItemClick(position: Int, contentId: String)
        fun onMoreClick(position: Int, id: String)
        fun onShareClick(position: Int, data: MaterialListItem)
        fun onTaskClick(position: Int, data: MaterialListItem)
    }


    /**
     * Builds the stored LinkItem from the item's id, title, cover (empty when null), creation
     * timestamp, share count and content. The title and content must be non-null. The same
     * conversion is used for both saving and removing.
     */
    fun materialToLink(data: MaterialListItem): LinkItem {
        return LinkItem(
            data.id,
            data.title!!, data.cover ?: "", null, data.createTime.timestamp, data.share, null, null,
            data.content!!, ""
        )
    }
}
