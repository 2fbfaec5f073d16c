/*
 * Shows a list of MainItem names as tappable rows, each followed by a divider line. Tapping a row
 * reports its position and the item's id through the OnItemClick listener installed with
 * setOnItemClickListener, which must be set before any row is tapped.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.MainItem

class PosterLinkDialogAdapter(val mContext: Context, val dataList: List<MainItem>) :
    RecyclerView.Adapter<PosterLinkDialogAdapter.ViewHolder>() {
    /**
     * Declared lateinit, so a tap before setOnItemClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: OnItemClick
    fun setOnItemClickListener(listener: OnItemClick) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(mContext).inflate(R.layout.layout_poster_link_dialog_item, parent, false)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int {
        return if (dataList.isEmpty()) 0 else dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_title.let {
            it.text = dataList[position].name
            it.setOnClickListener {
                onItemClick.onItemClick(position, dataList[position].id)
            }
        }
        // The last row's divider becomes INVISIBLE rather than GONE, so it still takes up its
        // space. Every other row sets VISIBLE again, because a recycled holder keeps whatever
        // value it had before.
        if (position == dataList.size - 1) {
            holder.v_line.visibility = View.INVISIBLE
        } else {
            holder.v_line.visibility = View.VISIBLE
        }

    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val tv_title: TextView = itemView.findViewById(R.id.tv_type_name)
        val v_line: View = itemView.findViewById(R.id.v_bottom_line)

    }


    interface OnItemClick {
        fun onItemClick(position: Int, type: String)
    }
}
