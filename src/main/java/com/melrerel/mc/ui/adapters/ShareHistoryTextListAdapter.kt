/*
 * Lists FormRelated entries as "key:value" text rows and forwards row taps to a registered
 * ItemClick. The caller passes a list, or null, which is replaced by an empty list, and may
 * register a listener through addOnItemClick. The RecyclerView then inflates rows and binds each
 * entry's text and click handler. SpaceItemDecoration puts a bottom gap under every row except the
 * last.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.FormRelated
import com.melrerel.module_common.utils.Utils

class ShareHistoryTextListAdapter(
    var mContext: Context,
    var dataList: MutableList<FormRelated>?
) :
    RecyclerView.Adapter<ShareHistoryTextListAdapter.ViewHolder>() {
    init {
        if (dataList == null) {
            this.dataList = ArrayList()
        }
    }

    private var onItemClick: ItemClick? = null

    fun addOnItemClick(onItemClick: ItemClick) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.layout_share_list_link_text_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = dataList?.size ?: 0

    /**
     * Clears in place; the caller has to notify the adapter afterwards.
     */
    fun clearDataList() {
        this.dataList?.clear()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Concatenates without spaces: key "size" and value "L" show as "size:L".
        holder.tv_text.text = dataList!![position].key + ":" + dataList!![position].value
        holder.rootView.setOnClickListener {
            onItemClick?.onItemClick(position)
        }

    }

    interface ItemClick {
        fun onItemClick(position: Int)
    }

    class SpaceItemDecoration(val mContext: Context) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildLayoutPosition(view)
            // With four items, positions 0 to 2 get the bottom inset, and position 3, the last
            // one, gets none.
            if (position != state.itemCount-1){
                outRect.bottom = Utils.dipToPx(mContext, 5F)
            }
        }
    }
    class ViewHolder : RecyclerView.ViewHolder {
        val tv_text: TextView
        val rootView: ConstraintLayout

        constructor(itemView: View) : super(itemView) {
            rootView = itemView.findViewById(R.id.rootView)
            tv_text = itemView.findViewById(R.id.tv_text)
        }
    }
}
