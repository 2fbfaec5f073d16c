/*
 * Binds a list of sub-type entries to clickable title views and highlights one of them, either by
 * matching categoryId when isByCategory is set or by the selectPosition index otherwise.
 * updateList and updateListAndPosition sort the given list in place by index before redrawing, so
 * positions passed to the click callback refer to the sorted order. Tapping the title moves the
 * highlight and reports the position and id through itemClick, while tapping the row only reports
 * them. The nested decoration adds horizontal spacing that differs for the first and last items.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.MediumBoldTextView

class SubTypeAdapter(var mContext: Context, var dataList: List<SubTypeData>? = null) : RecyclerView.Adapter<SubTypeAdapter.ViewHolder>() {
    var itemClick: ItemClick? = null
    /**
     * Index of the highlighted entry, used for highlighting only while isByCategory is false.
     */
    var selectPosition = 0
    var categoryId: String = ""
    /**
     * When true, the highlight follows the entry whose id equals categoryId, and selectPosition is
     * ignored.
     */
    var isByCategory: Boolean = false
    interface ItemClick{
        fun onItemClick(position: Int, id: String)
    }
    init {
        if(dataList == null){
            val list = ArrayList<SubTypeData>()
        }
    }
    fun setOnItemClick(onItemClick: ItemClick){
        this.itemClick = onItemClick
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_sub_type_item, null)
        return ViewHolder(view)
    }
    fun currentPosition(position: Int){
        selectPosition = position
        notifyDataSetChanged()
    }

    /**
     * sortBy reorders the caller's list itself, and position is kept as given, so it indexes the
     * sorted order.
     */
    fun updateListAndPosition(dataList: MutableList<SubTypeData>, position: Int) {
        this.selectPosition = position
        this.dataList = dataList
        if(dataList.size > 1){
            dataList.sortBy { it.index }
        }
        notifyDataSetChanged()
    }

    fun updateList(dataList: MutableList<SubTypeData>) {
        this.selectPosition = 0
        this.dataList = dataList
        if(dataList.size > 1){
            dataList.sortBy { it.index }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Null and empty lists both give zero rows, so onBindViewHolder never runs on a null list.
        return if (dataList != null && !dataList!!.isEmpty()) dataList!!.size else 0
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_sub_title.text = dataList!![position].name
        //根据分类来
        if(isByCategory){
            if(categoryId == dataList!![position].id){
                holder.tv_sub_title.setTextColor(Color.parseColor("#ffffff"))
                holder.tv_sub_title.setBackgroundResource(R.drawable.shape_blue_bg_corner)
                holder.tv_sub_title.setPaintSize(1f)
            }else{
                holder.tv_sub_title.setTextColor(Color.parseColor("#9DA1AA"))
                holder.tv_sub_title.setBackgroundResource(R.drawable.shape_gray_stroke_corner)
                holder.tv_sub_title.setPaintSize(0f)
            }
        }else{
            if (position == selectPosition) {
                holder.tv_sub_title.setTextColor(Color.parseColor("#ffffff"))
                holder.tv_sub_title.setBackgroundResource(R.drawable.shape_blue_bg_corner)
                holder.tv_sub_title.setPaintSize(1f)
            } else {
                holder.tv_sub_title.setTextColor(Color.parseColor("#9DA1AA"))
                holder.tv_sub_title.setBackgroundResource(R.drawable.shape_gray_stroke_corner)
                holder.tv_sub_title.setPaintSize(0f)
            }
        }

        // position is the one captured at bind time, and the full redraw moves the highlight
        // before itemClick is called.
        holder.tv_sub_title.setOnClickListener {
            selectPosition = position
            notifyDataSetChanged()
            if (itemClick != null) itemClick!!.onItemClick(position, dataList!![position].id!!)
        }
        // Row taps report the entry without changing selectPosition, so the highlight stays where
        // it was.
        holder.rootView.setOnClickListener {
            if (itemClick != null) itemClick!!.onItemClick(position, dataList!![position].id!!)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView = itemView.findViewById<LinearLayout>(R.id.rootView)
        val tv_sub_title = itemView.findViewById<MediumBoldTextView>(R.id.tv_sub_title)
    }

    class SpaceItemDecoration(val mContext: Context) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // With 3 items, position 0 gets 15 on the left, position 1 gets 10, and position 2
            // (the last) gets 10 left and 30 right, all passed through Utils.dipToPx. A single
            // item matches the last-item check first, so it gets 10 and 30.
            var position = parent.getChildLayoutPosition(view)
            if (position == state.itemCount - 1) {
                outRect.left =  Utils.dipToPx(mContext, 10f)
                outRect.right = Utils.dipToPx(mContext, 30f)
            } else if(position  == 0){
                outRect.left =  Utils.dipToPx(mContext, 15f)
                outRect.right = 0
            }else {
                outRect.left =  Utils.dipToPx(mContext, 10f)
                outRect.right = 0
            }

        }
    }
}
