/*
 * Renders a list of MainItem names where the row at currentPosition is highlighted with bold 16sp
 * text in one colour, and every other row uses normal 14sp text in another. Tapping a different
 * row updates currentPosition, reports the position and the item's id through onItemClick, then
 * rebinds all rows so the highlight moves. onItemClick is lateinit, so setONItemClickListener must
 * be called before any row is tapped.
 */
package com.melrerel.mc.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.MainItem

/**
 * currentPosition is the index highlighted on first display; the adapter updates it itself when a
 * row is tapped.
 */
class PopAdapter(
    val mContext: Context,
    val dataList: List<MainItem>,
    var currentPosition: Int
) :
    RecyclerView.Adapter<PopAdapter.ViewHolder>() {

    lateinit var onItemClick: OnItemClick

    fun setONItemClickListener(listener: OnItemClick) {
        onItemClick = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_title: TextView = itemView.findViewById(R.id.tv_type_name)
        val v_line: View = itemView.findViewById(R.id.v_bottom_line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.layout_mainitem_pop_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount() = if (dataList.isEmpty()) 0 else dataList.size

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.tv_title.text = dataList[position].name

        val typeface: Typeface
        // Every style property is set in both branches, because recycled views would otherwise
        // keep the previous row's highlight.
        if (currentPosition == position) {
            holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.black_141E34))
            holder.tv_title.textSize = 16f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.gray_585F6E))
            holder.tv_title.textSize = 14f
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        holder.tv_title.typeface = typeface

        holder.tv_title.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap on the already highlighted row does nothing and does not notify the
                // listener.
                if (position != currentPosition) {
                    currentPosition = position
                    onItemClick.onItemClick(position, dataList[position].id)
                    // A full rebind is needed because both the old and the new highlighted rows
                    // change appearance.
                    notifyDataSetChanged()
                }
            }

        })
        // Hides the bottom line only under the last row; INVISIBLE keeps its space so all rows
        // stay the same height.
        if (position == dataList.lastIndex) {
            holder.v_line.visibility = View.INVISIBLE
        } else {
            holder.v_line.visibility = View.VISIBLE
        }


    }

    interface OnItemClick {
        fun onItemClick(position: Int, id: String)
    }
}
