/*
 * Shows a list of MainItem names as rows inflated from dialog_main_type_item and passes row taps
 * to a single ItemClick listener. The caller sets the listener with addOnItemClick and may replace
 * the whole list with update, which redraws every row.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.MainItem

/**
 * item選擇佈局
 */
class MainTypeAdapter(var mContext: Context, var dataList: List<MainItem>?) :
    RecyclerView.Adapter<MainTypeAdapter.ViewHolder>() {

    private var onItemClick: ItemClick? = null

    init {
        dataList ?: kotlin.collections.ArrayList()
    }

    fun update(list: List<MainItem>) {
        // update keeps the given list by reference and does not copy it.
        this.dataList = list
        notifyDataSetChanged()
    }

    fun addOnItemClick(onItemClick: ItemClick) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.dialog_main_type_item, parent, false))
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both give zero rows, so onBindViewHolder is only reached
        // when dataList is non-null.
        return if (dataList == null || dataList!!.isEmpty()) {
            0
        } else {
            dataList!!.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList!![position];
        holder.tv_title.text = item.name;

        // The tap reports the position and item captured when the row was bound; with no listener
        // set, it does nothing.
        holder.rootView.setOnClickListener {
            onItemClick?.onMainItemClick(position, item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val v_bottom_line: View = itemView.findViewById(R.id.v_bottom_line)
    }

    public interface ItemClick {
        public fun onMainItemClick(position: Int, item: MainItem)
    }

}
