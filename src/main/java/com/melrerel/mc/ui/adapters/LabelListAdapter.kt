/*
 * Shows the content's tags as chips in one of two modes. In LABEL_SHOW_MODE the count is one more
 * than the tags, and the trailing position becomes an add chip that reports its position to the
 * listener. In LABEL_MANAGER_MODE, removable tags show a delete icon that removes the tag from
 * dataList itself, refreshes all rows and reports the removed tag. Any other mode string gives
 * plain chips with no extra row.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.TagEntity

class LabelListAdapter : RecyclerView.Adapter<LabelListAdapter.ViewHolder> {

    var listener: LabelListAdapter.ItemClick?=null
    var mContext: Context
    /**
     * Deletions act on this same list object, so a list passed in by the caller shrinks too.
     */
    var dataList: ArrayList<TagEntity>?
    var mode:String

    /**
     * mode is compared against LABEL_SHOW_MODE and LABEL_MANAGER_MODE by string equality.
     */
    constructor(context:Context ,dataList: ArrayList<TagEntity>? = null, mode:String){
        this.mContext = context
        this.dataList=dataList
        this.mode = mode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =LayoutInflater.from(mContext).inflate(R.layout.layout_label_list_item,null)
        return  ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_label_name: TextView = itemView.findViewById(R.id.tv_label_name)
        val iv_label_delete: ImageView = itemView.findViewById(R.id.iv_label_delete)
    }
    override fun getItemCount(): Int {
        // Show mode has one extra trailing item for the "add" action
        return if (dataList.isNullOrEmpty()) {
            // Example: an empty list in show mode gives one row, the add chip alone.
            if(mode==LABEL_SHOW_MODE) 1 else 0
        } else {
            if(mode==LABEL_SHOW_MODE){
                dataList!!.size+1
            }else{
                dataList!!.size
            }
        }
    }

    fun updateList(dataList:ArrayList<TagEntity>?) {
        this.dataList = dataList
        this.notifyDataSetChanged()
    }

    fun addItemClick(listener: ItemClick) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions past the data belong to the trailing add row.
        if(position<(dataList?.size ?: 0)){
            holder.tv_label_name.text = dataList!![position].label
            // Clears a click handler that a recycled view may still hold from the add row.
            holder.tv_label_name.setOnClickListener(null)
            holder.tv_label_name.background =  ContextCompat.getDrawable(mContext,R.drawable.shape_gray_corner_3)
            holder.tv_label_name.setTextColor(ContextCompat.getColor(mContext,R.color.gray_99585F6E))
            if(mode== LABEL_MANAGER_MODE&&dataList!![position].removable){
                holder.iv_label_delete.visibility =View.VISIBLE
                holder.iv_label_delete.setOnClickListener {
                    dataList?.let {
                        // Removes by the position captured at bind time; the full refresh rebinds
                        // every row, so each row captures its new position. Example: deleting
                        // index 1 of three tags leaves two, bound at 0 and 1.
                        val deleteItem = it.removeAt(position)
                        this.notifyDataSetChanged()
                        if(listener!=null){
                            listener!!.onDeleteItemClick(deleteItem)
                        }
                    }
                }
            }else{
                // Non-removable tags, and every tag outside manager mode, show no delete icon.
                holder.iv_label_delete.visibility =View.GONE
            }
        }else{
            // The extra row exists only in show mode, so this branch does nothing in the other
            // modes.
            if(mode==LABEL_SHOW_MODE){
                holder.tv_label_name.text = mContext.getString(R.string.label_add_action)
                holder.tv_label_name.setTextColor(ContextCompat.getColor(mContext,R.color.black_141E34))
                holder.tv_label_name.background =  ContextCompat.getDrawable(mContext,R.drawable.shape_gray_dashed_stroke_corner_3)
                holder.tv_label_name.setOnClickListener {
                    // The position reported here equals the number of tags.
                    listener?.onAddItemClick(position)
                }
                holder.iv_label_delete.visibility =View.GONE
            }
        }
    }




    interface ItemClick{
        fun onAddItemClick(position: Int)
        fun onDeleteItemClick(label: TagEntity)
    }
}

/**
 * Mode values passed to LabelListAdapter, which compares them by string equality.
 */
const val LABEL_SHOW_MODE = "label_show_mode"
const val LABEL_MANAGER_MODE = "label_manager_mode"
