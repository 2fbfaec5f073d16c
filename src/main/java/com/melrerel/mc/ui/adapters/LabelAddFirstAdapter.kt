/*
 * Renders first-level labels as tappable text rows and highlights the row at curPosition with dark
 * text and a visible flag view, while every other row gets gray text and a hidden flag. A tap
 * first reports the position to the ItemClick listener, then stores it as curPosition and rebinds
 * all rows so the highlight moves. updateList swaps in a new list and rebinds without changing
 * curPosition.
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

class LabelAddFirstAdapter(var mContext: Context, var dataList: List<LabelEntity>? = null) : RecyclerView.Adapter<LabelAddFirstAdapter.ViewHolder>() {
    var listener: ItemClick? = null
    /**
     * Starts at 0, so the first row is highlighted before any tap. updateList leaves it unchanged,
     * so it can point past the end of a shorter list.
     */
    var curPosition:Int = 0
    lateinit var labelAddSecondAdapter:LabelAddSecondAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_label_first_item, null)
        return ViewHolder(view)
    }

    fun updateList(dataList: List<LabelEntity>?){
        this.dataList = dataList
        notifyDataSetChanged()
    }

    fun addItemClick(listener: ItemClick) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both give zero rows, so onBindViewHolder's dataList!! is
        // only reached when there is data.
        return if ((dataList != null) && (dataList!!.isNotEmpty())) dataList!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_label_first_name.text = dataList!![position].label
        holder.tv_label_first_name.setOnClickListener {
            // The listener sees the new position before curPosition changes. notifyDataSetChanged
            // then rebinds every row. For example, tapping row 3 while row 0 is selected turns row
            // 0 gray and row 3 dark.
            listener?.onFirstItemClick(position)
            curPosition = position
            notifyDataSetChanged()
        }
        // 高亮当前选中项
        if (position == curPosition) {
            holder.tv_label_first_name.setTextColor(ContextCompat.getColor(mContext, R.color.black_141E34))
            holder.v_label_flag.visibility = View.VISIBLE
        } else {
            holder.tv_label_first_name.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9DA1AA))
            holder.v_label_flag.visibility = View.GONE
        }
    }


    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tv_label_first_name:TextView = itemView.findViewById(R.id.tv_label_first_name)
        val v_label_flag:View = itemView.findViewById(R.id.v_label_flag)
    }


    interface ItemClick {
        //一级菜单点击事件
        fun onFirstItemClick(position: Int)
    }

}
