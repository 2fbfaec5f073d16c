/*
 * Binds case and form items to RecyclerView rows and, by the mode string, either shows them, shows
 * them with a company name, or lets the user pick items into LinksCache (mode 1) or SendCache
 * (modes 3 and 4). Picked ids live in selectedDatas, which init and updateAdapter load from the
 * cache; each pick or unpick writes the cache first, then selectedDatas, so the two stay in step.
 * selectFull marks that the cap is reached, and bound rows then cover unpicked items. Data arrives
 * through updateList, which appends, and handled clicks are reported through ItemClick.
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
import com.melrerel.mc.modules.CaseAndFormListItem
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.CONST_COMPANY_NAME
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.transform.CenterCropRoundCornerTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * type is passed unchanged as the key to every LinksCache and SendCache call, and mode picks both
 * the row layout and the click behaviour.
 */
class CaseAndFormListAdapter(
    var mContext: Context, var type: String, var mode: String,//0:仅展示,1:选择链接,2:显示公司名,3、4:选择发送
    var dataList: ArrayList<CaseAndFormListItem>? = null,
) : RecyclerView.Adapter<CaseAndFormListAdapter.ViewHolder>() {
    /**
     * Called after a click is handled in modes 0, 1, 3 and 4, with the bound position and the
     * item's id; mode 2 rows report nothing.
     */
    interface ItemClick {
        fun onItemClick(position: Int,contentId:String)
    }

    var onItemClickListener: ItemClick? = null
    fun addItemClickListener(listener: ItemClick) {
        this.onItemClickListener = listener
    }

    /**
     * Ids of the items currently picked, taken from the cached LinkItem ids; bind uses it to tick
     * check boxes, and clicks use it to choose between adding and removing.
     */
    var selectedDatas: ArrayList<String> = arrayListOf()
    var selectedLinkList: ArrayList<LinkItem>? = null
    /**
     * True once the pick count reaches its cap; while it is set, unpicked rows show the v_cover_bg
     * overlay. onBindViewHolder recomputes it from the cache count in modes 1, 3 and 4.
     */
    var selectFull : Boolean = false

    init {
        // Replacing a null list here lets the later dataList!! calls rely on a non-null list.
        this.dataList = this.dataList ?: ArrayList()
        // Modes 3 and 4 read picks from SendCache against MAX_SEND_COUNT; every other mode, 0 and
        // 2 included, reads LinksCache against MAX_LINK_COUNT.
        if (mode == "3" || mode == "4") {
            selectedLinkList = (SendCache.getLinks(type))
            selectedLinkList?.takeIf {  it.isNotEmpty() }?.let {   // takeIf 当为true才执行后续
                for(item in selectedLinkList!!){
                    selectedDatas.add(item.id)
                }
            }
            // Example: with a cap of 3 and 3 links already cached, the adapter starts full.
            if(selectedDatas.size>=MAX_SEND_COUNT){
                selectFull = true
            }
        } else {
            selectedLinkList = (LinksCache.getLinks(type))
            selectedLinkList?.takeIf {  it.isNotEmpty() }?.let {   // takeIf 当为true才执行后续
                for(item in selectedLinkList!!){
                    selectedDatas.add(item.id)
                }
            }
            if(selectedDatas.size>=MAX_LINK_COUNT){
                selectFull = true
            }
        }
        dataList ?: ArrayList()
    }

    /**
     * Reloads selectedDatas from the same cache init uses, so picks changed outside this adapter
     * show up, then rebinds every row.
     */
    fun updateAdapter() {
        selectedDatas.clear()
        if (mode == "3" || mode == "4") {
            selectedLinkList = (SendCache.getLinks(type))
            selectedLinkList?.takeIf {  it.isNotEmpty() }?.let {   // takeIf 当为true才执行后续
                for(item in selectedLinkList!!){
                    selectedDatas.add(item.id)
                }
            }
            if(selectedDatas.size>=MAX_SEND_COUNT){
                selectFull = true
            }
        } else {
            selectedLinkList = (LinksCache.getLinks(type))
            selectedLinkList?.takeIf {  it.isNotEmpty() }?.let {   // takeIf 当为true才执行后续
                for(item in selectedLinkList!!){
                    selectedDatas.add(item.id)
                }
            }
            if(selectedDatas.size>=MAX_LINK_COUNT){
                selectFull = true
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.layout_case_list_item, parent, false)
        )
    }

    /**
     * Zero for a null or empty list, so the !! below only runs on a non-empty list.
     */
    override fun getItemCount(): Int {
        if (dataList.isNullOrEmpty()) {
            return 0
        }
        return dataList!!.size
    }

    /**
     * Empties the backing list without notifying; the notifyDataSetChanged in updateList refreshes
     * the rows afterwards.
     */
    fun clearDataList() {
        dataList!!.clear()
    }

    /**
     * Appends to the current list rather than replacing it, so successive pages stack up; call
     * clearDataList first to start over. A null argument throws NullPointerException.
     */
    fun updateList(dataList: ArrayList<CaseAndFormListItem>?) {
        this.dataList!!.addAll(dataList!!)
        notifyDataSetChanged()
    }

    /**
     * Holds the row views, looked up once from layout_case_list_item so rebinding does not search
     * the tree again.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
            val rootView: ConstraintLayout = itemView.findViewById(R.id.rootView)
            val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
            val tvCreatetime: TextView = itemView.findViewById(R.id.tv_createTime)
            val ivForward: ImageView = itemView.findViewById(R.id.iv_forward)
            val tvForward: TextView = itemView.findViewById(R.id.tv_forward)
            val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
            val v_cover_bg: View = itemView.findViewById(R.id.v_cover_full)
            val cb_check_box = itemView.findViewById<MaterialCheckBox>(R.id.cb_check_box)
        }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList!![position]
        holder.tvTitle.text = item.title
        // Corner radius of 5 dp, converted to pixels for the rounded centre-crop transform.
        val corners = Utils.dipToPx(mContext, 5.0f)
        val options = RequestOptions.bitmapTransform(CenterCropRoundCornerTransform(corners))
        // Covers ending in gif load as animations from the original URL, without the
        // rounded-corner options and with the article placeholder; a null cover counts as not gif
        // and takes the thumbnail path.
        if ((item.cover ?: "").endsWith("gif")) {
            Glide.with(mContext)
                .asGif()
                .load(dataList!![position].cover)
                .error(R.mipmap.icon_article_occupied).placeholder(R.mipmap.icon_article_occupied)
                .fallback(R.mipmap.icon_article_occupied).into(holder.ivCover)
        } else {
            // Static covers go through url2Thumb and the rounded crop, with the case placeholder
            // shown while loading, on error or for a null URL.
            Glide.with(mContext)
                .load(url2Thumb(item.cover))
                .apply(options)
                .error(R.mipmap.icon_case_occupied).placeholder(R.mipmap.icon_case_occupied)
                .fallback(R.mipmap.icon_case_occupied).into(holder.ivCover)
        }
        when (mode) {
            "0" -> {
                holder.cb_check_box.visibility=View.GONE
                holder.tvForward.visibility = View.VISIBLE
                holder.tvForward.text = item.share?.toString()
                holder.tvCreatetime.text = item.createTime?.formatted
            }
            "1","3","4" -> {
                // The full flag follows the live cache count on every bind, even when
                // selectedDatas was not reloaded.
                if(mode=="1"){
                    selectFull = (MAX_LINK_COUNT<=LinksCache.getLinkCount(type))
                }else{
                    selectFull = (MAX_SEND_COUNT<=SendCache.getLinkCount(type))
                }
                holder.cb_check_box.visibility=View.VISIBLE
                holder.tvForward.visibility = View.VISIBLE
                // Selectable rows need share and createTime to be non-null, since !! throws; mode
                // 0 above tolerates nulls through safe calls.
                holder.tvForward.text = item.share!!.toString()
                holder.tvCreatetime.text = item.createTime!!.formatted
                holder.cb_check_box.isChecked = (selectedDatas.contains(item.id))

                // Example: once the cap is reached, a picked row stays clear while an unpicked row
                // is covered, showing it cannot be added.
                if(selectFull&&!selectedDatas.contains(item.id)){
                    holder.v_cover_bg.visibility = View.VISIBLE
                }else{
                    holder.v_cover_bg.visibility = View.GONE
                }
            }
            "2"->{
                // Company rows show CONST_COMPANY_NAME in the time slot and hide both the forward
                // count and its icon.
                holder.cb_check_box.visibility=View.GONE
                holder.tvCreatetime.text=CONST_COMPANY_NAME
                holder.tvForward.visibility = View.GONE
                holder.ivForward.visibility = View.GONE
            }else->{
            }
        }
        // Clicks in modes 0, 1, 3 and 4 dereference onItemClickListener with !!, so a listener
        // must be set before such rows are tapped; mode 2 has no branch. The lambda captures
        // position and item from this bind, and each toggle's notifyDataSetChanged rebinds rows
        // with fresh values.
        ClickUtils.applySingleDebouncing(holder.rootView) {
            when (mode) {
                "0" -> {
                    onItemClickListener!!.onItemClick(position,dataList!![position].id)
                }
                "1" -> {
                    // Adding is gated by the cache count, not by selectedDatas. Example: with a
                    // cap of 5 and 5 links cached, a toast says at most 5 items may be picked;
                    // with 4 cached, the item is saved, its id added, selectFull becomes true and
                    // all rows rebind with overlays.
                    if(!selectedDatas.contains(item.id)){
                        if(LinksCache.getLinkCount(type)<MAX_LINK_COUNT){
                            holder.cb_check_box.isChecked = (selectedDatas.contains(item.id))
                            LinksCache.saveLink(type, caseOrFormToLink(item))
                            selectedDatas.add(item.id)
                            if(selectedDatas.size>=MAX_LINK_COUNT){
                                selectFull = true
                            }
                            notifyDataSetChanged()

                            onItemClickListener!!.onItemClick(position, dataList!![position].id)
                        }else{
                            Toast.makeText(
                                mContext,
                                "最多只能选择"+MAX_LINK_COUNT.toString() + "项",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }else if(selectedDatas.contains(item.id)){
                        holder.cb_check_box.isChecked = (selectedDatas.contains(item.id))
                        // Any removal leaves room under the cap, so selectFull is cleared before
                        // the rebind.
                        LinksCache.removeLink(type,caseOrFormToLink(item))
                        selectedDatas.remove(item.id)
                        if(selectFull){
                            selectFull = false
                        }
                        notifyDataSetChanged()
                        onItemClickListener!!.onItemClick(position, dataList!![position].id)
                    }
                }
                "3","4"->{
                    // Same add and remove flow as mode 1, but against SendCache and
                    // MAX_SEND_COUNT.
                    if(!selectedDatas.contains(item.id)){
                        if(SendCache.getLinkCount(type)<MAX_SEND_COUNT){
                            holder.cb_check_box.isChecked = (selectedDatas.contains(item.id))
                            SendCache.saveLink(type, caseOrFormToLink(item))
                            selectedDatas.add(item.id)
                            if(selectedDatas.size>=MAX_SEND_COUNT){
                                selectFull = true
                            }
                            notifyDataSetChanged()
                            onItemClickListener!!.onItemClick(position, dataList!![position].id)
                        }else{
                            Toast.makeText(
                                mContext,
                                "最多只能选择"+MAX_SEND_COUNT.toString() + "项",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }else if(selectedDatas.contains(item.id)){
                        holder.cb_check_box.isChecked = (selectedDatas.contains(item.id))
                        SendCache.removeLink(type,caseOrFormToLink(item))
                        selectedDatas.remove(item.id)
                        if(selectFull){
                            selectFull = false
                        }
                        notifyDataSetChanged()
                        onItemClickListener!!.onItemClick(position, dataList!![position].id)
                    }
                }
            }
        }
    }

    fun caseOrFormToLink(data:CaseAndFormListItem): LinkItem {
        // Throws NullPointerException if title, createTime or share is null; a null cover counts
        // as "". It runs on both select and deselect.
        return LinkItem(data.id,data.title!!,data.cover ?: "",createTimestamp= data.createTime!!.timestamp,forwardCount= data.share!!)
    }

    /**
     * Builds the thumbnail URL by appending a fixed suffix, so a.png becomes a.png!m60x60.jpg, and
     * logs the result under tag_url. A null url renders as the text null inside the template.
     */
    fun url2Thumb(url: String?): String {
        val strURL = "$url!m60x60.jpg"
        logd("tag_url", strURL)
        return strURL
    }
}
