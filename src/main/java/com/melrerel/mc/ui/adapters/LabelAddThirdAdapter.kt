/*
 * Shows a list of labels as tappable chips and tracks which label ids are selected. The
 * constructor indexes the content's existing tags by id into contentLabelMap. Binding uses that
 * map and selectedLabelList to pick one of three looks: gray and locked for tags already present
 * that are not removable, blue for selected ids, and outlined gray otherwise. Tapping an unlocked
 * chip toggles its id in selectedLabelList, restyles it in place and reports the change to the
 * listener. updateList swaps the source list, but the map is built only once, in the constructor.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.LabelEntity
import com.melrerel.mc.modules.TagEntity

class LabelAddThirdAdapter : RecyclerView.Adapter<LabelAddThirdAdapter.ViewHolder> {

    /**
     * Receives toggle events; while null, taps still change selection and styling.
     */
    var listener: LabelAddThirdAdapter.ItemClick?=null
    var mContext: Context
    /**
     * Row source; null or empty gives zero rows, and row position is the index into this list.
     */
    var allLabelList:List<LabelEntity>?
    var contentLabelList:List<TagEntity>?
    var selectedLabelList:MutableList<String>?
    var contentLabelMap: HashMap<String, TagEntity> = HashMap()

    constructor(context:Context ,allLabelList: List<LabelEntity>?=null,contentLabelList: List<TagEntity>?=null,selectedLabelList: MutableList<String>?=ArrayList()){
        this.mContext = context
        this.allLabelList=allLabelList
        this.contentLabelList = contentLabelList
        this.selectedLabelList=selectedLabelList

       ///contentLabelId放入到map中
        if(contentLabelList!=null){
            // If two tags share an id, the later one overwrites the earlier in the map.
            for (labelEntity in contentLabelList){
                contentLabelMap[labelEntity.id]= labelEntity
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =LayoutInflater.from(mContext).inflate(R.layout.layout_label_third_item,null)
        return  ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_label_third_name: TextView = itemView.findViewById(R.id.tv_label_third_name)
    }

    /**
     * Replaces only the rows; contentLabelMap and the selection are kept as they are.
     */
    fun updateList(dataList:ArrayList<LabelEntity>) {
        this.allLabelList = dataList
        this.notifyDataSetChanged()
    }

    fun addItemClick(listener: ItemClick) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return if (allLabelList.isNullOrEmpty()) {
            0
        } else allLabelList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Locked rows are also selected or not; this check runs first so their gray locked look
        // wins.
        holder.tv_label_third_name.text = allLabelList!![position].label

        // Labels already on the content that cannot be removed are shown locked
       if(contentLabelMap[allLabelList!![position].id]!=null&&!contentLabelMap[allLabelList!![position].id]!!.removable){
           holder.tv_label_third_name.background =mContext.getDrawable(R.drawable.shape_gray_solid_corner_17)
           holder.tv_label_third_name.setTextColor(ContextCompat.getColor(mContext,R.color.white))
           holder.tv_label_third_name.isClickable =false
        }else{
            // Example: id "a" with no map entry and present in selectedLabelList gets white text
            // on blue.
            if(selectedLabelList?.contains(allLabelList!![position].id)!!){
                holder.tv_label_third_name.setTextColor(ContextCompat.getColor(mContext,R.color.white))
                holder.tv_label_third_name.background =mContext.getDrawable(R.drawable.shape_blue_solid_corner_17)
            }else{
                holder.tv_label_third_name.setTextColor(ContextCompat.getColor(mContext,R.color.black_141E34))
                holder.tv_label_third_name.background = mContext.getDrawable(R.drawable.shape_gray_stroke_corner_17)
            }
        }

        // This condition is the exact negation of the locked test above, so only unlocked rows get
        // a tap handler.
        if(contentLabelMap[allLabelList!![position].id]==null||contentLabelMap[allLabelList!![position].id]!!.removable){
            holder.tv_label_third_name.setOnClickListener {
                // Membership is read at tap time, not bind time, so repeated taps alternate
                // between remove and add.
                if(selectedLabelList!!.contains(allLabelList!![position].id)){
                    holder.tv_label_third_name.setTextColor(ContextCompat.getColor(mContext,R.color.black_141E34))
                    holder.tv_label_third_name.background =mContext.getDrawable(R.drawable.shape_gray_stroke_corner_17)
                    selectedLabelList?.remove(allLabelList!![position].id)
                    if(listener!=null){
                        // false tells the listener the label was just deselected.
                        listener!!.onThirdItemClick(allLabelList!![position],false)
                    }
                }else{
                    holder.tv_label_third_name.setTextColor(ContextCompat.getColor(mContext,R.color.white))
                    holder.tv_label_third_name.background =mContext.getDrawable(R.drawable.shape_blue_solid_corner_17)
                    selectedLabelList?.add(allLabelList!![position].id)
                    if(listener!=null){
                        // true tells the listener the label was just selected.
                        listener!!.onThirdItemClick(allLabelList!![position],true)
                    }
                }
            }
        }

    }

    /**
     * Callback for chip toggles; isAdd says whether the id was added to or removed from the
     * selection.
     */
    interface ItemClick{
        fun onThirdItemClick(item:LabelEntity,isAdd:Boolean)
    }

}
