/*
 * Shows a list of image paths with Glide. The row at selectPosition uses the big image view and
 * every other row uses the normal one. updateList appends to the current list and redraws. A click
 * stores the selection, passes the row's path to the listener and redraws all rows.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.bumptech.glide.Glide

import java.util.ArrayList

class CoverListPathAdapter(var mContext: Context, var dataList: ArrayList<String>? = ArrayList<String>()) : RecyclerView.Adapter<CoverListPathAdapter.ViewHolder>() {
    private var onItemClick : ItemClick? = null
    /**
     * Starts at 0, so the first row is shown big before any click.
     */
    private var selectPosition = 0


    public fun addOnItemClick(onItemClick: ItemClick){
        this.onItemClick = onItemClick
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView : ConstraintLayout = itemView.findViewById(R.id.rootView)
        val iv_cover_big :ImageView = itemView.findViewById(R.id.iv_cover_big)
        val iv_cover_normal :ImageView = itemView.findViewById(R.id.iv_cover_normal)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var holder = ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.layout_video_cover_item,
                null
            )
        )
        return holder
    }



    override fun getItemCount(): Int {
        // A null or empty list both give 0 rows.
        return if(dataList == null || dataList!!.isEmpty()){
            0
        }else{
            dataList!!.size
        }
    }

    public fun clearDataList(){
        dataList!!.clear()
    }

    public fun updateList(dataList: ArrayList<String>?){
        // Appends rather than replaces, so call clearDataList first to swap the list. Both this
        // list and the argument must be non-null.
        this.dataList!!.addAll(dataList!!)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.rootView.setOnClickListener {
            // The selection is stored even with no listener, but the rows are only redrawn when a
            // listener is set.
            selectPosition = position
            if (onItemClick != null) {
                onItemClick!!.onItemClick(position,dataList!![position])
                notifyDataSetChanged()
            }
        }

        // Each bind loads the path again into whichever view is visible, so a redraw after a click
        // swaps the big and normal views.
        if(position == selectPosition){
            holder.iv_cover_normal.visibility = View.GONE
            holder.iv_cover_big.visibility = View.VISIBLE
            Glide.with(mContext).load(dataList!![position]).into(holder.iv_cover_big)
        }else{
            holder.iv_cover_normal.visibility = View.VISIBLE
            holder.iv_cover_big.visibility = View.GONE
            Glide.with(mContext).load(dataList!![position]).into(holder.iv_cover_normal)
        }
    }

    interface ItemClick{
        fun onItemClick(position: Int, path : String)
    }

}
