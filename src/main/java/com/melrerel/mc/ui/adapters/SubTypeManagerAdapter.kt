/*
 * Shows SubTypeData names as tappable items whose buttons take items out of the list, and reports
 * every change through an ItemClick listener. The owner pushes state in through updateList,
 * updateManagerList, itemSwap and setSubTypeEditStatus; each stores the new value and redraws all
 * rows. isSelected sets the look of the whole list: gray with no add button, or white with an add
 * button. isEditStatus shows the remove buttons and stops taps on names. Removals edit the stored
 * dataList reference in place, so whoever passed that list sees the same changes.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.SubTypeData

class SubTypeManagerAdapter(
        var mContext: Context, var dataList: MutableList<SubTypeData>? = null,
        var isSelected: Boolean = true) : RecyclerView.Adapter<SubTypeManagerAdapter.ViewHolder>() {

    /**
     * Set by itemSwap and cleared by the next bind, so renumbering and onItemSwap run once per
     * swap.
     */
    var isItemSwap: Boolean = false
    var isEditStatus: Boolean = false
    var itemClick: ItemClick? = null

    fun setOnItemClick(onItemClick: ItemClick) {
        this.itemClick = onItemClick
    }

    /**
     * onItemOperate receives the item just removed together with isSelected, so the receiver knows
     * which list the item left.
     */
    interface ItemClick {
        fun onItemClick(position: Int, categoryId: String)
        fun onItemOperate(position: Int, changedData: SubTypeData, isSelected: Boolean)
        fun onItemSwap(dataList: List<SubTypeData>)
    }

    init {
        if (dataList == null) ArrayList<SubTypeData>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_sub_type_manager_item, null)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout =  itemView.findViewById(R.id.rootView)
        val tv_sub_text: TextView = itemView.findViewById(R.id.sub_type_manager_text)
        val btn_sub_add: TextView = itemView.findViewById(R.id.sub_type_manager_add)
        val btn_sub_remove: TextView = itemView.findViewById(R.id.sub_type_manager_remove)
    }

    fun currentPosition(position: Int) {
        notifyDataSetChanged()
    }

    fun updateList(dataList: MutableList<SubTypeData>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    fun updateManagerList(dataList: MutableList<SubTypeData>, isSelected: Boolean) {
        this.dataList = dataList
        this.isSelected = isSelected
        notifyDataSetChanged()
    }


    /**
     * The flag makes the next onBindViewHolder write each item's index and then call onItemSwap.
     */
    fun itemSwap(dataList: MutableList<SubTypeData>) {
        this.dataList = dataList
        this.isItemSwap = true
        notifyDataSetChanged()
    }

    fun setSubTypeEditStatus(isEditStatus: Boolean) {
        this.isEditStatus = isEditStatus
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both give zero rows.
        return if (dataList == null || dataList!!.isEmpty()) 0 else dataList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_sub_text.text = dataList!![position].name
        holder.tv_sub_text.setOnClickListener {
            if (itemClick != null) {
                val id = dataList!![position].id
                // Rows whose id is null ignore taps.
                if (id != null) {
                    itemClick!!.onItemClick(position, id)
                }
            }
        }
        // This runs after setOnClickListener, which makes the view clickable, so it decides the
        // final state. In edit mode names never respond to taps; otherwise they respond only on
        // the selected list.
        if (isEditStatus) {
            holder.btn_sub_remove.visibility = View.VISIBLE
            holder.tv_sub_text.isClickable = false
        } else {
            holder.btn_sub_remove.visibility = View.GONE
            holder.tv_sub_text.isClickable = isSelected
        }
        if (isSelected) {
            holder.btn_sub_add.visibility = View.GONE
            holder.tv_sub_text.setBackgroundResource(R.drawable.sub_type_manager_item_gray)
        } else {
            holder.btn_sub_add.visibility = View.VISIBLE
            holder.tv_sub_text.setBackgroundResource(R.drawable.sub_type_manager_item_white)
        }
        // Click handlers use the position captured at bind time. notifyDataSetChanged rebinds
        // every row, so the listeners get fresh positions after each removal.
        holder.btn_sub_add.setOnClickListener {
            if (dataList != null && dataList!!.size > position) {
                val data = dataList!!.removeAt(position)
                notifyDataSetChanged()
                if (itemClick != null) {
                    itemClick!!.onItemOperate(position, data, isSelected)
                }
            }
        }
        holder.btn_sub_remove.setOnClickListener {
            // The last item cannot be removed. With one item left, a toast is shown and nothing is
            // reported.
            if (dataList!!.size > 1) {
                val data = dataList!!.removeAt(position)
                notifyDataSetChanged()
                if (itemClick != null) {
                    itemClick!!.onItemOperate(position, data, isSelected)
                }
            } else {
                Toast.makeText(mContext, "最少一个选项", Toast.LENGTH_LONG).show()
            }
        }
        // After a swap, renumber the items once and report the new order
        if (isItemSwap) {
            // The flag is cleared before the listener check, so with no listener the swap is
            // dropped without renumbering. Example: [A, B, C] reordered to [B, A, C] gives B index
            // 0, A index 1 and C index 2.
            isItemSwap = !isItemSwap
            if (itemClick != null) {
                for (i in dataList!!.indices) {
                    dataList!![i].index = i
                }
                itemClick!!.onItemSwap(dataList!!)
            }
        }
    }
}
