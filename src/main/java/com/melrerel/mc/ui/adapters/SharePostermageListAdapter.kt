/*
 * Loads each URL in a list as an image and reports row taps to a registered ItemClick. Rows reuse
 * the same item layout as the history image list. Binding hands the URL unchanged to Glide, which
 * loads it asynchronously into iv_image, and sets a click listener on the root.
 * SpaceItemDecoration gives every item whose position is not a multiple of three a right inset.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.module_common.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class SharePostermageListAdapter(
    var mContext: Context,
    var dataList: MutableList<String>?
) :
    RecyclerView.Adapter<SharePostermageListAdapter.ViewHolder>() {
    /**
     * Swaps a null list for an empty one; the public var can still be set back to null later.
     */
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
            LayoutInflater.from(mContext).inflate(R.layout.layout_share_list_image_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Zero for a null or empty list, otherwise its size.
     */
    override fun getItemCount(): Int = if (dataList==null || dataList!!.isEmpty()) 0 else dataList!!.size

    fun clearDataList() {
        this.dataList!!.clear()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val requestOptions = RequestOptions.centerCropTransform()
        val load = Glide.with(mContext).load(dataList!![position])
        load.into(holder.iv_image)
        // adapterPosition is read at click time, so the reported index follows the row's current
        // place in the adapter.
        holder.rootView.setOnClickListener { onItemClick?.onItemClick(holder.adapterPosition) }
    }

    fun url2Thumb(url: String): String {
        // Appends a fixed suffix: "a/b.png" becomes "a/b.png!m168x126.jpg".
        return "$url!m168x126.jpg"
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
            // Positions 0, 3 and 6 get no inset; positions 1, 2, 4 and 5 get the right inset from
            // Utils.dipToPx(mContext, 5F).
            if (position%3!=0){
                outRect.right = Utils.dipToPx(mContext, 5F)
            }
        }
    }
    class ViewHolder : RecyclerView.ViewHolder {
        val iv_image: ImageView
        val rootView: ConstraintLayout

        constructor(itemView: View) : super(itemView) {
            rootView = itemView.findViewById(R.id.rootView)
            iv_image = itemView.findViewById(R.id.iv_image)
        }
    }
}
