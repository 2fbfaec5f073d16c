/*
 * Lists map search results, with each result's title and address in a row from
 * layout_map_search_result_item. A tapped row's position and data go to the ItemClick listener set
 * through addOnItemClick. The list is fixed at construction through dataList, and a null or empty
 * list shows no rows.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.tencent.lbssearch.`object`.result.SearchResultObject

class MapSearchResultAdapter(
    var mContext: Context,
    var dataList: List<SearchResultObject.SearchResultData>?,
) :
    RecyclerView.Adapter<MapSearchResultAdapter.ViewHolder>() {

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
                .inflate(R.layout.layout_map_search_result_item, parent, false))
    }

    override fun getItemCount(): Int {
        return if (dataList == null || dataList!!.isEmpty()) {
            0
        } else {
            dataList!!.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList!![position];
        holder.tv_title.text = item.title
        holder.tv_address.text = item.address
        // The last item hides its divider line
        if (position == dataList!!.size - 1) {
            holder.v_line.visibility = View.GONE
        } else {
            // The visible branch is needed because a holder recycled from the last row arrives
            // with its line hidden. With five results, rows 0 to 3 show the line and row 4 hides
            // it.
            holder.v_line.visibility = View.VISIBLE
        }

        // The position and item are the ones captured when the row was bound; a tap does nothing
        // until a listener is set.
        holder.rootView.setOnClickListener {
            if (onItemClick != null) {
                onItemClick!!.onItemClick(position, item)
            }
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(R.id.rootView)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_address: TextView = itemView.findViewById(R.id.tv_address)
        val v_line: View = itemView.findViewById(R.id.v_line)
    }

    public interface ItemClick {
        public fun onItemClick(position: Int, data: SearchResultObject.SearchResultData)
    }

}
