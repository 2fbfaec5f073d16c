/*
 * Shows MainItem names as a tab-like list in which the row at selectPosition is drawn as selected,
 * with a visible underline and dark text, while the other rows are grey without the line. A tap
 * stores the tapped index in selectPosition and then notifies the single ItemClick listener set
 * through addOnItemClick. Each row reads its styling from selectPosition when it is bound.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.MainItem
import com.melrerel.module_common.view.MediumBoldTextView

/**
 * item選擇列表式
 */
class MainTypeListAdapter(
    var mContext: Context,
    var dataList: ArrayList<MainItem>?,
    var selectPosition: Int
) :
    RecyclerView.Adapter<MainTypeListAdapter.ViewHolder>() {

    private var onItemClick: ItemClick? = null

    init {
        dataList ?: kotlin.collections.ArrayList()
    }

    fun addOnItemClick(onItemClick: ItemClick) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.layout_main_type_list_item, parent, false))
    }

    override fun getItemCount(): Int {
        // Null and empty lists both count as zero rows.
        return if (dataList == null || dataList!!.isEmpty()) {
            0
        } else {
            dataList!!.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList!![position];
        holder.tv_title.text = item.name;

        holder.rootView.setOnClickListener {
            // Only the field changes here; rows already on screen keep their styling until they
            // are bound again.
            selectPosition = position
            if (onItemClick != null) {
                onItemClick!!.onMainItemClick(position, item)
            }
        }
        // Both branches set the line visibility, colour and paint size, because a recycled holder
        // may still carry the other state. With selectPosition 2, row 2 gets the line and the dark
        // colour, and rows 0, 1 and 3 get the grey colour without the line.
        if (selectPosition == position) {
            holder.tv_line.visibility = View.VISIBLE
            holder.tv_title.setTextColor(Color.parseColor("#FF141E34"))
            holder.tv_title.setPaintSize(1f)
        } else {
            holder.tv_line.visibility = View.GONE
            holder.tv_title.setTextColor(Color.parseColor("#FF9DA1AA"))
            holder.tv_title.setPaintSize(0f)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(R.id.rootView)
        val tv_title: MediumBoldTextView = itemView.findViewById(R.id.tv_title)
        val tv_line: View = itemView.findViewById(R.id.tv_line)
    }

    public interface ItemClick {
        public fun onMainItemClick(position: Int, item: MainItem)
    }

}
