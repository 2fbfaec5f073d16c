/*
 * Shows an editable page as a vertical list of sections, and each LinkData row picks its look from
 * its string type code in onBindViewHolder. Rows "-1" and "-2" show an add-content link, and row
 * "-4" shows a title editor with a character counter and a cover image. Rows "1", "2", "5", "6",
 * "7" and "8" show a heading above a nested RecyclerView, whose adapter is built from that row's
 * LinkItem list by one of the linksTo... converters. Taps and title edits are not handled here;
 * they are passed to the OnArticleclick listener set through addItemClickListener. The cover URL
 * and title live on the adapter rather than in dataList, so changeCover and updateList redraw the
 * "-4" row from these fields.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import com.melrerel.mc.modules.VideoListItem
import com.melrerel.module_common.utils.DateUtils
import com.bumptech.glide.Glide
import java.util.Date

/**
 * url seeds coverUrl. showEit decides whether content sections show their edit icon. When showEit
 * is false, a content section at position 0 also hides its middle line.
 */
class VideoEditItemAdapter(var mContext: Context, var dataList: ArrayList<LinkData>? = null,var url:String,var showEit:Boolean) : RecyclerView.Adapter<VideoEditItemAdapter.ViewHolder>(){
    /**
     * Each nested-adapter field holds only the adapter made by the latest bind of its section
     * type, and binding another row of that type replaces it. caseformAdapter is shared by types
     * "5" and "8".
     */
    private var articleAdapter: ArticleListAdapter? = null
    private var caseformAdapter: CaseAndFormListAdapter? = null
    private var broucherAdapter: BrochureListAdapter?=null
    private var videoAdapter: VideoListAdapter? = null
    private var fileAdapter: FilesAdapter?=null
    /**
     * Starts as the constructor url and changes only through changeCover. title starts empty and
     * is set by changeCover or updateList.
     */
    var coverUrl:String=url
    var title:String =""

    init {
        // A null list is replaced with a new empty one here
        if (dataList == null) {
            dataList = arrayListOf<LinkData>()
        }
    }

    /**
     * Every use checks this for null first, so with no listener set, taps and title edits are
     * ignored.
     */
    var onViewClick: OnArticleclick? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_video_edit_item, null)
        val holder = ViewHolder(view)
        // The whole-item click does nothing; the parts that react to taps are wired on each bind
        // in onBindViewHolder.
        view.setOnClickListener {

        }
        return holder
    }

    fun addItemClickListener(listener: OnArticleclick) {
        this.onViewClick = listener
    }
    /**
     * Stores both values but refreshes only position 0. The new cover and title therefore appear
     * at once only if the "-4" row is first; otherwise they show on that row's next bind.
     */
    fun changeCover(cover: String, title:String){
        this.coverUrl=cover
        this.title=title
        notifyItemChanged(0)
    }
    /**
     * A null list and an empty list both give 0 rows.
     */
    override fun getItemCount(): Int {
        if (dataList!=null){
            if (dataList!!.isNotEmpty()){
                return dataList!!.size
            }else return 0
        }else return 0
    }
    /**
     * Empties the list without notifying the RecyclerView, so rows already shown stay until a
     * later notify. It throws if dataList was set to null through updateList.
     */
    fun clearDataList() {
        dataList!!.clear()
    }
    /**
     * Keeps the passed list object itself rather than a copy, so later changes the caller makes to
     * it show on the next bind. Passing null gives a count of 0.
     */
    fun updateList(updateList: ArrayList<LinkData>?,title:String) {
        this.title=title
        this.dataList=updateList
        notifyDataSetChanged()
    }
    /**
     * position must be in 0 until size, or the ArrayList set throws IndexOutOfBoundsException.
     */
    fun updateItem(item:LinkData,position: Int){
        this.dataList!![position]=item
        notifyItemChanged(position)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList!![position]
        // Holders are recycled across section types, so every view is first reset to a default
        // state. Without this, a holder that last showed a "-4" row would keep its editor visible
        // inside an article section.
        holder.tv_titile.visibility=View.VISIBLE

        holder.v_link.visibility=View.GONE
        holder.iv_link_icon.visibility=View.GONE
        holder.tv_link_title.visibility=View.GONE
        holder.tv_link_description.visibility=View.GONE

        holder.iv_cover.visibility=View.GONE
        holder.iv_edit.visibility=View.GONE
        holder.tv_changecover.visibility=View.GONE
        holder.et_title.visibility=View.GONE
        holder.tv_text_num.visibility=View.GONE
        holder.rc_content.visibility=View.GONE
        holder.v_middle_line.visibility=View.VISIBLE


        // A null or unmatched type keeps these defaults: the heading stays visible with whatever
        // text the recycled holder last had, and only the middle line shows besides it.
        when(data.type){

            "-1" ->{
                holder.tv_titile.visibility=View.VISIBLE
                holder.tv_titile.text="添加内容"
                holder.v_link.visibility=View.VISIBLE
                holder.iv_link_icon.visibility=View.VISIBLE
                holder.tv_link_title.visibility=View.VISIBLE
                holder.tv_link_description.visibility=View.VISIBLE
                holder.v_link.setOnClickListener {
                    if (onViewClick != null) {
                        onViewClick!!.onMoreClick()
                    }
                }
            }
            "-2" ->{
                holder.tv_titile.visibility=View.GONE
                holder.v_link.visibility=View.VISIBLE
                holder.iv_link_icon.visibility=View.VISIBLE
                holder.tv_link_title.visibility=View.VISIBLE
                holder.tv_link_description.visibility=View.VISIBLE
                holder.v_link.setOnClickListener {
                    if (onViewClick != null) {
                        onViewClick!!.onMoreClick()
                    }
                }
            }
            "-4" ->{
                holder.tv_titile.visibility=View.GONE
                holder.v_middle_line.visibility=View.GONE
                holder.et_title.visibility=View.VISIBLE
                holder.tv_text_num.visibility=View.VISIBLE
                holder.tv_changecover.visibility=View.VISIBLE
                holder.iv_cover.visibility=View.VISIBLE

                // The previous bind's watcher must be removed before setText. Otherwise setText
                // would fire it and report the adapter's own title through onTitleChange, and
                // watchers would pile up across rebinds.
                holder.titleWatcher?.let { holder.et_title.removeTextChangedListener(it) }
                holder.et_title.setText(title)
                // The counter shows the current length over 20; for the title "abc" it reads
                // "3/20". The length itself is not limited by this code.
                holder.tv_text_num.setText(""+holder.et_title.length()+"/20")
                Glide.with(mContext).load(coverUrl).into(holder.iv_cover)
                val watcher = object :TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    // After each edit, the counter is refreshed and the full text goes to
                    // onTitleChange. The adapter's title field is not updated here, so a rebind
                    // shows the old title unless the caller passes the new one back through
                    // changeCover or updateList.
                    override fun afterTextChanged(editable: Editable?) {
                        holder.tv_text_num.setText(""+holder.et_title.length()+"/20")
                        if (onViewClick!=null){
                            onViewClick!!.onTitleChange(holder.et_title.text.toString())
                        }
                    }

                }
                holder.et_title.addTextChangedListener(watcher)
                holder.titleWatcher = watcher
                holder.tv_changecover.setOnClickListener {
                    if (onViewClick!=null){
                        onViewClick!!.onChangeCoverClick()
                    }
                }
            }
            "1" ->{
                // The same visibility rules hold for every content section: the edit icon follows
                // showEit.
                if (showEit){
                    holder.iv_edit.visibility=View.VISIBLE
                }else{
                    // Only outside edit mode does a section at the top of the list drop its
                    // divider line.
                    if (position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility=View.GONE
                }
                holder.tv_titile.text="推荐文章"
                holder.iv_edit.setOnClickListener{
                    if (onViewClick!=null){
                        // data.type and data.items must be non-null, or the !! throws a
                        // NullPointerException at tap time.
                        onViewClick!!.onEditClick(data.type!!,data.items!!,position)
                    }
                }
                // Every bind converts the items again and builds a new nested adapter and layout
                // manager. The literal codes passed in are forwarded unchanged to
                // ArticleListAdapter.
                articleAdapter=ArticleListAdapter(mContext,"1",linksToArticleType(dataList!![position].items!!),"2")
                holder.rc_content.visibility=View.VISIBLE
                holder.rc_content.layoutManager=LinearLayoutManager(mContext)
                holder.rc_content.adapter=articleAdapter!!
            }
            "2" ->{
                if (showEit){
                    holder.iv_edit.visibility=View.VISIBLE
                }else{
                    if (position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility=View.GONE
                }
                holder.tv_titile.text="推荐视频"
                holder.iv_edit.setOnClickListener{
                    if (onViewClick!=null){
                        onViewClick!!.onEditClick(data.type!!,data.items!!,position)
                    }
                }
                videoAdapter=VideoListAdapter(mContext, linksToVideoType(dataList!![position].items!!),"2")
                holder.rc_content.visibility=View.VISIBLE
                // Video items are laid out in a two-column grid; the other sections use a single
                // column.
                holder.rc_content.layoutManager=GridLayoutManager(mContext,2)
                holder.rc_content.adapter=videoAdapter!!
            }
            "5" ->{
                if (showEit){
                    holder.iv_edit.visibility=View.VISIBLE
                }else{
                    if (position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility=View.GONE
                }
                holder.tv_titile.text="推荐案例"
                holder.iv_edit.setOnClickListener{
                    if (onViewClick!=null){
                        onViewClick!!.onEditClick(data.type!!,data.items!!,position)
                    }
                }
                caseformAdapter=CaseAndFormListAdapter(mContext,"5","2",linksToCaseType(dataList!![position].items!!))
                holder.rc_content.visibility=View.VISIBLE
                holder.rc_content.layoutManager=LinearLayoutManager(mContext)
                holder.rc_content.adapter=caseformAdapter!!
            }
            "6" ->{
                if (showEit){
                    holder.iv_edit.visibility=View.VISIBLE
                }else{
                    if (position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility=View.GONE
                }
                holder.tv_titile.text="推荐宣传册"
                holder.iv_edit.setOnClickListener{
                    if (onViewClick!=null){
                        onViewClick!!.onEditClick(data.type!!,data.items!!,position)
                    }
                }
                broucherAdapter= BrochureListAdapter(mContext,"6",linksToBroucherType(dataList!![position].items!!),"2")
                holder.rc_content.visibility=View.VISIBLE
                holder.rc_content.layoutManager=LinearLayoutManager(mContext)
                holder.rc_content.adapter=broucherAdapter!!
            }
            "7" ->{
                if (showEit){
                    holder.iv_edit.visibility=View.VISIBLE
                }else{
                    if (position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility=View.GONE
                }
                holder.tv_titile.text="推荐文件"
                holder.iv_edit.setOnClickListener{
                    if (onViewClick!=null){
                        // Unlike the other sections, this reads dataList when the icon is tapped.
                        // It therefore reports the items at the bound position at tap time, which
                        // may differ from the row that was bound if the list changed since.
                        onViewClick!!.onEditClick(data.type!!,dataList!![position].items!!,position)
                    }
                }

                holder.rc_content.visibility=View.VISIBLE
                holder.rc_content.layoutManager=LinearLayoutManager(mContext)
                fileAdapter= FilesAdapter(linksToFileType(dataList!![position].items!!),mContext,"2")
                holder.rc_content.adapter=fileAdapter!!
            }

            "8" ->{
                if (showEit){
                    holder.iv_edit.visibility=View.VISIBLE
                }else{
                    if (position==0){
                        holder.v_middle_line.visibility=View.GONE
                    }
                    holder.iv_edit.visibility=View.GONE
                }
                holder.tv_titile.text="推荐表单"
                holder.iv_edit.setOnClickListener{
                    if (onViewClick!=null){
                        onViewClick!!.onEditClick(data.type!!,data.items!!,position)
                    }
                }
                // Type "8" reuses the case converter and CaseAndFormListAdapter, and passes "8" as
                // its first code.
                caseformAdapter=CaseAndFormListAdapter(mContext,"8","2",linksToCaseType(dataList!![position].items!!))
                holder.rc_content.visibility=View.VISIBLE
                holder.rc_content.layoutManager=LinearLayoutManager(mContext)
                holder.rc_content.adapter=caseformAdapter!!
            }
        }
    }
    /**
     * Each converter returns one output per input item in the same order, and an empty list gives
     * an empty result. This one copies id, name, cover, createTimestamp and forwardCount, and
     * fills the remaining fields with empty strings, zeros, true and an empty list.
     */
    fun linksToArticleType(dataList: ArrayList<LinkItem>):ArrayList<ArticleListItem>{
        val list=ArrayList<ArticleListItem>()
        for (item in dataList){
            val alitem=ArticleListItem(item.id,item.name,item.cover,"","",item.createTimestamp,0L,"",item.forwardCount,0,0,"","",true, mutableListOf())
            list.add(alitem)
        }
        return list
    }
    fun linksToVideoType(dataList: ArrayList<LinkItem>):ArrayList<VideoListItem>{
        val list=ArrayList<VideoListItem>()
        for (item in dataList){
            // Copies the same five LinkItem fields into the video item; all other fields get fixed
            // empty or zero values.
            val alitem=VideoListItem(item.id,item.name,item.cover,item.createTimestamp,"",0L,"",item.forwardCount,0,0,"","",true)
            list.add(alitem)
        }
        return list
    }
    fun linksToFileType(dataList: ArrayList<LinkItem>):ArrayList<FileEntity>{
        val list=ArrayList<FileEntity>()
        for (item in dataList){
            // java.util.Date reads createTimestamp as epoch milliseconds. fileType must be
            // non-null, or the !! throws while binding.
            val alitem=FileEntity(metaInfoId = item.id, fileName = item.name, uploadTime = DateUtils.format(Date(item.createTimestamp),"yyyy-MM-dd HH:mm:ss"), shareCount = item.forwardCount, fileType = item.fileType!!)
            list.add(alitem)
        }
        return list
    }

    fun linksToCaseType(dataList: ArrayList<LinkItem>):ArrayList<CaseAndFormListItem>{
        val list=ArrayList<CaseAndFormListItem>()
        for (item in dataList){
            // CreateTime receives both the date text in "yyyy/MM/dd" form and the raw timestamp.
            // The !! requires DateUtils.date to return a value for every timestamp.
            val time=CreateTime(DateUtils.format(DateUtils.date(item.createTimestamp)!!,"yyyy/MM/dd"),item.createTimestamp)
            val alitem=CaseAndFormListItem(item.id,item.name,item.cover,"","","",item.forwardCount,0,0,"","","",null, true, arrayListOf(),time)
            list.add(alitem)
        }
        return list
    }

    fun linksToBroucherType(dataList: ArrayList<LinkItem>):ArrayList<BrochureListItem>{
        val list=ArrayList<BrochureListItem>()
        for (item in dataList){
            // Fields with no counterpart in LinkItem are passed as null rather than empty values.
            val alitem=BrochureListItem(item.id,item.name,item.cover,null,item.createTimestamp,null,null,item.forwardCount)
            list.add(alitem)
        }
        return list
    }

    /**
     * Builds the same CaseAndFormListItem values as linksToCaseType, field for field.
     */
    fun linksToFormType(dataList: ArrayList<LinkItem>):ArrayList<CaseAndFormListItem>{
        val list=ArrayList<CaseAndFormListItem>()
        for (item in dataList){
            val time=CreateTime(DateUtils.format(DateUtils.date(item.createTimestamp)!!,"yyyy/MM/dd"),item.createTimestamp)
            val alitem=CaseAndFormListItem(item.id,item.name,item.cover,"","","",item.forwardCount,0,0,"","","",null, true, arrayListOf(),time)
            list.add(alitem)
        }
        return list
    }


    /**
     * Callbacks the host supplies. onEditClick receives the section's type code, its LinkItem list
     * and the adapter position it was bound at.
     */
    interface OnArticleclick {
        fun onMoreClick()
        fun onChangeCoverClick()
        fun onTitleChange(title:String)
        fun onEditClick(type: String, dataList: ArrayList<LinkItem>,viewPosition:Int)
        fun onOffcielWebCheck(isCheck:Boolean)

    }

    /**
     * Looks up every child view once per holder. titleWatcher remembers the watcher added at the
     * last "-4" bind, so the next bind of this holder can remove it before adding a new one.
     */
    class ViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val iv_edit: ImageView = itemView.findViewById(R.id.iv_edit)
        val tv_changecover: TextView = itemView.findViewById(R.id.tv_changecover)
        val et_title: EditText = itemView.findViewById(R.id.et_title)
        val tv_text_num: TextView = itemView.findViewById(R.id.tv_text_num)
        val tv_titile: TextView = itemView.findViewById(io.rong.imkit.R.id.tv_title)
        val v_link: View = itemView.findViewById(R.id.v_link)
        val iv_link_icon: ImageView = itemView.findViewById(R.id.iv_link_icon)
        val tv_link_title: TextView = itemView.findViewById(R.id.tv_link_title)
        val tv_link_description: TextView = itemView.findViewById(R.id.tv_link_description)
        val v_middle_line:View=itemView.findViewById(R.id.v_middle_line)
        val rc_content:RecyclerView=itemView.findViewById(R.id.rc_content)
        var titleWatcher: TextWatcher? = null
    }



}
