/*
 * RecyclerView adapter that shows one image per URL string with a two-digit sequence label beneath
 * it. Tapping an image reports its bind-time position through the nested ItemClick interface.
 * updateList replaces the backing list and rebinds everything.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.bumptech.glide.Glide

class BrochureDictionaryAdatper (
    var mContext: Context,
    var dataList: ArrayList<String>? = null
    ):RecyclerView.Adapter<BrochureDictionaryAdatper.ViewHolder>(){

    init {
        if (dataList == null) ArrayList<String>()
    }

    interface ItemClick {
        fun onItemClick(position: Int)
    }
    var onItemClickListener: ItemClick? = null
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val brochure_dict_image: ImageView = itemView.findViewById(R.id.brochure_dict_item_image)
        val brochure_dict_text: TextView = itemView.findViewById(R.id.brochure_dict_item_text)
    }

    fun addItemClickListener(listener: ItemClick) {
        this.onItemClickListener = listener
    }

    /**
     * Clears in place without notifying the RecyclerView, and it also empties any list the caller
     * passed to updateList, because that list is stored by reference.
     */
    fun clearDataList() {
        dataList?.clear()
    }

    fun updateList(dataList: ArrayList<String>?) {
        // A null argument throws here, so this path never stores a null list.
        this.dataList = dataList!!
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_brochure_dict_item, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (dataList == null || dataList!!.isEmpty()) {
            0
        } else {
            dataList!!.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(mContext).load(dataList!!.get(position)).into(holder.brochure_dict_image)

        // Labels are 1-based and zero-padded below 10: position 0 shows "01", and position 9 shows
        // "10".
        holder.brochure_dict_text.text = if (position + 1 < 10) "0" + (position + 1).toString() else
                (position + 1).toString()
        // The position is captured at bind time, so rows need rebinding after the list changes for
        // clicks to report current indices.
        holder.brochure_dict_image.setOnClickListener{
            onItemClickListener?.onItemClick(position)
        }
    }
}
