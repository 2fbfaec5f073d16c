/*
 * Displays a list of LinkData rows, where each row's type string picks what the row shows. Types
 * "1", "2", "5", "6", "7" and "8" are content sections: each converts the row's LinkItem list into
 * the model its nested list adapter expects and shows it in an inner RecyclerView. Types "-1" to
 * "-4" are link, website-toggle and header rows. Every row uses one shared layout, and each bind
 * first hides its views and then turns some back on. Clicks and checkbox changes go out through
 * the OnArticleclick set with addItemClickListener, and the constructor flags showEit, showweb,
 * titleText and content_type decide which controls appear.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.ArticleListItem
import com.melrerel.mc.modules.BrochureListItem
import com.melrerel.mc.modules.CaseAndFormListItem
import com.melrerel.mc.modules.CreateTime
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.LinkData
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.modules.VideoListItem
import com.melrerel.module_common.utils.DateUtils

import java.util.ArrayList
import java.util.Date

/**
 * showEit shows the per-section edit icon, and showweb is the starting state of the website
 * checkbox. titleText fills the "-4" header, and a content_type of "2" hides that header's views
 * on every row.
 */
class ArticleEditItemAdapter(
    var mContext: Context,
    var dataList: ArrayList<LinkData>? = null,
    var titleText: String,
    var showweb: Boolean,
    var showEit: Boolean,
    var content_type: String
) : RecyclerView.Adapter<ArticleEditItemAdapter.ViewHolder>() {
    /**
     * Receives all user actions from bound rows; when it is null, clicks do nothing, because every
     * call goes through ?.
     */
    var onViewClick: OnArticleclick? = null
    /**
     * Each of these fields holds the nested adapter built by the most recent bind of its type.
     * Every bind replaces it, so after scrolling it refers only to the last row bound, not to
     * every row of that type.
     */
    private var articleAdapter: ArticleListAdapter? = null
    private var videoAdapter: VideoListAdapter? = null
    private var caseformAdapter: CaseAndFormListAdapter? = null
    private var broucherAdapter: BrochureListAdapter? = null
    private var fileAdapter: FilesAdapter? = null

    /**
     * Guarantees the list starts non-null when the constructor gets null, so clearDataList has a
     * list to clear right after construction.
     */
    init {
        if (dataList == null) {
            dataList = arrayListOf<LinkData>()
        }
    }


    /**
     * Holds all views of the shared row layout. One holder can serve any row type, which is why
     * onBindViewHolder resets each of these views before applying a type.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_titile: TextView = itemView.findViewById(R.id.tv_title)
        val rc_content: RecyclerView = itemView.findViewById(R.id.rc_content)
        val iv_edit: ImageView = itemView.findViewById(R.id.iv_edit)

        val v_link: View = itemView.findViewById(R.id.v_link)
        val iv_link_icon: ImageView = itemView.findViewById(R.id.iv_link_icon)
        val tv_link_title: TextView = itemView.findViewById(R.id.tv_link_title)
        val tv_link_description: TextView = itemView.findViewById(R.id.tv_link_description)
        val cb_official_web: CheckBox = itemView.findViewById(R.id.cb_official_web)
        val tv_show: TextView = itemView.findViewById(R.id.tv_show)

        val tv_main_title: TextView = itemView.findViewById(R.id.tv_main_title)
        val tv_expand: TextView = itemView.findViewById(R.id.tv_expand)
        val v_middle_line: View =itemView.findViewById(R.id.v_middle_line)

    }

    /**
     * Callbacks raised by rows: the edit icon of a content section, the "-1"/"-2" link rows, the
     * "-3" checkbox and the "-4" expand text.
     */
    interface OnArticleclick {
        /**
         * Receives the row's type, its raw LinkItem list (not the converted models) and the
         * adapter position, which is the index updateItem takes.
         */
        fun onEditClick(type: String, dataList: ArrayList<LinkItem>, viewPosition: Int)
        fun onMoreClick()
        fun onOffcielWebCheck(isCheck:Boolean)
        fun onExpandClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_articla_edit_item, null)
        val holder = ViewHolder(view)
        view.setOnClickListener {

        }
        return holder
    }

    fun addItemClickListener(listener: OnArticleclick) {
        onViewClick = listener
    }

    /**
     * A null list and an empty list both give 0, so updateList(null) safely shows nothing.
     */
    override fun getItemCount(): Int {
        return if (!dataList.isNullOrEmpty()) {
            dataList!!.size
        } else {
            0
        }
    }

    /**
     * Empties the current list in place and sends no notify call, so rows already on screen stay
     * until the next notify or layout.
     */
    fun clearDataList() {
        dataList?.clear()
    }


    /**
     * Replaces the list reference itself, with no copy, so later changes the caller makes to
     * updateList show up here too. Null is accepted and gives an empty adapter.
     */
    fun updateList(updateList: ArrayList<LinkData>?) {
        dataList = updateList
        this.notifyDataSetChanged()
    }

    /**
     * The position must be inside the current list and the list must be non-null, or the index or
     * !! throws. Only that row is redrawn.
     */
    fun updateItem(item: LinkData, position: Int) {
        this.dataList!![position] = item
        this.notifyItemChanged(position)
    }

    /**
     * The type string decides the content. An unknown type gets only the reset below, which leaves
     * the title visible and the divider shown.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList!![position]
        // Holders are recycled, so every optional view is reset here first. Without this, a "-3"
        // checkbox or a "-1" link block could stay visible on a row that is later rebound as a
        // content section.
        holder.tv_titile.visibility = View.VISIBLE
        holder.v_link.visibility = View.GONE
        holder.iv_link_icon.visibility = View.GONE
        holder.tv_link_title.visibility = View.GONE
        holder.tv_link_description.visibility = View.GONE
        holder.cb_official_web.visibility = View.GONE
        holder.iv_edit.visibility = View.GONE
        holder.rc_content.visibility = View.GONE

        holder.tv_show.visibility = View.GONE
        holder.tv_expand.visibility = View.GONE
        holder.tv_main_title.visibility = View.GONE

        holder.v_middle_line.visibility= View.VISIBLE


        when (data.type) {
            "1" -> {
                // Editing on shows the edit icon. Editing off hides it, and at position 0 it also
                // hides the divider. For example, with showEit false a type "1" row at position 0
                // shows no divider, while the same row at position 3 keeps it. Each content type
                // below repeats this rule.
                if (showEit) {
                    holder.iv_edit.visibility = View.VISIBLE
                } else {
                    if(position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility = View.GONE
                }
                holder.rc_content.visibility = View.VISIBLE
                holder.tv_titile.text = "推荐文章"

                // Captures data and position from this bind, so the click reports the row as it
                // was when it was bound.
                holder.iv_edit.setOnClickListener {
                    onViewClick?.onEditClick(data.type!!, data.items!!, position)
                }
                // A new layout manager and a new adapter are made on every bind. The nested list
                // is rebuilt from data.items each time, and a null items throws through !!.
                holder.rc_content.layoutManager = LinearLayoutManager(mContext)
                articleAdapter = ArticleListAdapter(
                    mContext, "1",
                    linksToArticleType(data.items!!), "2"
                )
                holder.rc_content.adapter = articleAdapter
            }
            "2" -> {
                if (showEit) {
                    holder.iv_edit.visibility = View.VISIBLE
                } else {
                    if(position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility = View.GONE
                }
                holder.tv_titile.text = "推荐视频"
                holder.rc_content.visibility = View.VISIBLE
                holder.iv_edit.setOnClickListener {
                    onViewClick?.onEditClick(data.type!!, data.items!!, position)
                }
                // Videos use a two-column grid, while every other section uses a vertical linear
                // list.
                holder.rc_content.layoutManager = GridLayoutManager(mContext, 2)
                videoAdapter = VideoListAdapter(
                    mContext,
                    linksToVideoType(dataList!![position].items!!), "2"
                )
                holder.rc_content.adapter = videoAdapter
            }
            "5" -> {
                if (showEit) {
                    holder.iv_edit.visibility = View.VISIBLE
                } else {
                    if(position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility = View.GONE
                }
                holder.tv_titile.text = "推荐案例"
                holder.rc_content.visibility = View.VISIBLE
                holder.iv_edit.setOnClickListener {
                    onViewClick?.onEditClick(data.type!!, data.items!!, position)
                }
                holder.rc_content.layoutManager = LinearLayoutManager(mContext)
                caseformAdapter = CaseAndFormListAdapter(
                    mContext, "5", "2",
                    linksToCaseType(data.items!!)
                )
                holder.rc_content.adapter = caseformAdapter

            }
            "6" -> {
                if (showEit) {
                    holder.iv_edit.visibility = View.VISIBLE
                } else {
                    if(position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility = View.GONE
                }
                holder.tv_titile.text = "推荐宣传册"
                holder.rc_content.visibility = View.VISIBLE
                holder.iv_edit.setOnClickListener {
                    onViewClick?.onEditClick(data.type!!, data.items!!, position)
                }
                holder.rc_content.layoutManager = LinearLayoutManager(mContext)
                broucherAdapter = BrochureListAdapter(
                    mContext, "6",
                    linksToBroucherType(data.items!!), "2"
                )
                holder.rc_content.adapter = broucherAdapter
            }
            "7" -> {
                if (showEit) {
                    holder.iv_edit.visibility = View.VISIBLE
                } else {
                    if(position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility = View.GONE
                }
                holder.tv_titile.text = "推荐文件"
                holder.rc_content.visibility = View.VISIBLE
                holder.iv_edit.setOnClickListener {
                    // Unlike the other sections, this reads dataList[position] when the click
                    // happens, not the data captured at bind time. It therefore sends whatever
                    // item sits at that index when tapped.
                    onViewClick?.onEditClick(
                        data.type!!,
                        dataList!![position].items!!, position
                    )
                }

                holder.rc_content.layoutManager = LinearLayoutManager(mContext)
                fileAdapter = FilesAdapter(
                    list = linksToFileType(data.items!!),
                    context = mContext,"2"
                )
                holder.rc_content.adapter = fileAdapter

            }
            "8" -> {
                if (showEit) {
                    holder.iv_edit.visibility = View.VISIBLE
                } else {
                    if(position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility = View.GONE
                }
                holder.tv_titile.text = "推荐表单"
                holder.rc_content.visibility = View.VISIBLE
                holder.iv_edit.setOnClickListener {
                    onViewClick?.onEditClick(data.type!!, data.items!!, position)
                }
                holder.rc_content.layoutManager = LinearLayoutManager(mContext)
                // Forms reuse the case adapter and converter, with "8" instead of "5" as the type
                // argument.
                caseformAdapter = CaseAndFormListAdapter(
                    mContext, "8", "2",
                    linksToCaseType(data.items!!)
                )
                holder.rc_content.adapter = caseformAdapter

            }
            "-1" -> {
                // Link row: the section title is hidden and the whole link block is clickable,
                // calling onMoreClick. The "-2" branch does the same.
                holder.tv_titile.visibility = View.GONE
                holder.v_link.visibility = View.VISIBLE
                holder.iv_link_icon.visibility=View.VISIBLE
                holder.tv_link_title.visibility = View.VISIBLE
                holder.tv_link_description.visibility = View.VISIBLE
                holder.v_link.setOnClickListener {
                    onViewClick?.onMoreClick()
                }
            }
            "-2" -> {
                //添加更多
                holder.tv_titile.visibility = View.GONE
                holder.v_link.visibility = View.VISIBLE
                holder.iv_link_icon.visibility=View.VISIBLE
                holder.tv_link_title.visibility = View.VISIBLE
                holder.tv_link_description.visibility = View.VISIBLE
                holder.v_link.setOnClickListener {
                    onViewClick?.onMoreClick()
                }
            }
            "-3" -> {
                //是否显示企业官网
                holder.tv_titile.visibility = View.VISIBLE
                // Website toggle row: the label under the checkbox follows the checkbox state,
                // starting from the showweb constructor flag.
                holder.tv_titile.text = "是否展示企业官网"
                holder.cb_official_web.visibility = View.VISIBLE
                holder.tv_show.visibility = View.VISIBLE
                if(showweb){
                    holder.tv_show.text = "展示"
                }else{
                    holder.tv_show.text = "不展示"
                }

                // The checked state is set before this bind's listener is attached. On a recycled
                // holder, the listener from an earlier bind is still in place when setChecked
                // runs.
                holder.cb_official_web.setChecked(showweb)
                // Each change updates the label in place and reports the new state. showweb itself
                // is not changed, so a rebind restores the constructor value.
                holder.cb_official_web.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
                    override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                        if(isChecked){
                            holder.tv_show.text = "展示"
                        }else{
                            holder.tv_show.text = "不展示"
                        }
                        onViewClick?.onOffcielWebCheck(isChecked)

                    }
                })

            }
            "-4"->{
                // Header row: it shows the titleText heading and the expand text, with no divider
                // and no section title.
                holder.v_middle_line.visibility=View.GONE
                holder.tv_expand.visibility=View.VISIBLE
                holder.tv_main_title.visibility=View.VISIBLE
                holder.tv_main_title.text=titleText
                holder.tv_titile.visibility=View.GONE
                holder.tv_expand.setOnClickListener {
                    onViewClick?.onExpandClick()
                }

            }
        }
        // This runs after the switch, so for content_type "2" it overrides the "-4" branch and
        // removes the header views from every row.
        if(content_type=="2"){
            holder.tv_expand.visibility=View.GONE
            holder.tv_main_title.visibility=View.GONE
        }
    }

    /**
     * Builds one ArticleListItem per link in the same order, copying id, name, cover, creation
     * timestamp and forward count. Every other field is filled with an empty string, a zero, true
     * or an empty tag list.
     */
    fun linksToArticleType(dataList: ArrayList<LinkItem>): ArrayList<ArticleListItem> {
        val tmpList = arrayListOf<ArticleListItem>()
        dataList.forEach { i ->
            tmpList.add(
                ArticleListItem(
                    i.id,
                    i.name,
                    i.cover,
                    "",
                    "",
                    i.createTimestamp,
                    0L,
                    "",
                    i.forwardCount,
                    0,
                    0,
                    "",
                    "",
                    true,
                    arrayListOf<TagEntity>()
                )
            )
        }
        return tmpList
    }
    /**
     * Same per-link mapping as for articles, with the timestamp in the fourth slot of
     * VideoListItem and no tag list.
     */
    private fun linksToVideoType(dataList: ArrayList<LinkItem>): ArrayList<VideoListItem> {
        val tmpList = arrayListOf<VideoListItem>()
        dataList.forEach { i ->
            tmpList.add(VideoListItem(
                i.id,
                i.name,
                i.cover,
                i.createTimestamp,
                "",
                0L,
                "",
                i.forwardCount,
                0,
                0,
                "",
                "",
                true
            ))
        }
        return tmpList
    }

    /**
     * createTimestamp is read as milliseconds since the epoch, because Date(Long) takes
     * milliseconds. It is formatted to second precision for uploadTime, and a null fileType throws
     * through !!.
     */
    private fun linksToFileType(dataList: ArrayList<LinkItem>): ArrayList<FileEntity> {
        val tmpList = arrayListOf<FileEntity>()
        dataList.forEach { i ->
            tmpList.add(
                FileEntity(
                    metaInfoId = i.id,
                    fileName = i.name,
                    uploadTime = DateUtils.format(Date(i.createTimestamp), "yyyy-MM-dd HH:mm:ss"),
                    shareCount = i.forwardCount,
                    fileType = i.fileType!!
                )
            )
        }
        return tmpList
    }

    /**
     * The creation time goes into CreateTime twice: as a day-precision "yyyy/MM/dd" string and as
     * the raw timestamp. If DateUtils.date returns null, the !! throws.
     */
    fun linksToCaseType(dataList: ArrayList<LinkItem>): ArrayList<CaseAndFormListItem> {
        val tmpList = arrayListOf<CaseAndFormListItem>()
        dataList.forEach { i ->
            tmpList.add(
                CaseAndFormListItem(
                    i.id, i.name, i.cover, "", "", "",
                    i.forwardCount,
                    0, 0, "", "", "", null, true,
                    arrayListOf(), CreateTime(DateUtils.format(DateUtils.date(i.createTimestamp)!!, "yyyy/MM/dd"), i.createTimestamp)
                )
            )
        }
        return tmpList
    }

    /**
     * Fields the link lacks are passed as null (the non-null category id and name as ""), so
     * BrochureListAdapter must accept nulls in those slots.
     */
    fun linksToBroucherType(dataList: ArrayList<LinkItem>): ArrayList<BrochureListItem> {
        // The output keeps the input order and size, so an empty link list gives an empty brochure
        // list.
        val tmpList = arrayListOf<BrochureListItem>()
        dataList.forEach { i ->
            tmpList.add(
                BrochureListItem(
                    i.id, i.name, i.cover, null,
                    i.createTimestamp, null, null,
                    i.forwardCount,
                    null,
                    null, "", "", true
                )
            )
        }
        return tmpList
    }

    /**
     * Builds the same CaseAndFormListItem as linksToCaseType, but it names createTime and passes
     * DateUtils.date without the !! check.
     */
    fun linksToFormType(dataList: ArrayList<LinkItem>): ArrayList<CaseAndFormListItem> {
        val tmpList = arrayListOf<CaseAndFormListItem>()
        dataList.forEach { i ->
            tmpList.add(
                CaseAndFormListItem(
                    i.id,
                    i.name,
                    i.cover,
                    "",
                    "",
                    "",
                    i.forwardCount,
                    0,
                    0,
                    "",
                    "",
                    "",
                    null,
                    true,
                    arrayListOf(),
                    createTime = CreateTime(
                        DateUtils.format(DateUtils.date(i.createTimestamp), "yyyy/MM/dd"), i.createTimestamp
                    )
                )
            )
        }
        return tmpList
    }

}
