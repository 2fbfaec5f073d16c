/*
 * Shows a list of image URLs as thumbnails and reports taps back to the host. Each bound row asks
 * Glide to load the URL with a fixed suffix appended, center-cropped into the row's ImageView. Its
 * root also gets a click listener that forwards the row position to the ItemClick registered
 * through addOnItemClick. The nested SpaceItemDecoration adds a right inset to every item whose
 * position is not a multiple of three.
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

class ShareHistoryImageListAdapter(
    var mContext: Context,
    var dataList: MutableList<String>?
) :
    RecyclerView.Adapter<ShareHistoryImageListAdapter.ViewHolder>() {
    /**
     * Replaces a null list with an empty one so the later dataList!! calls have a list to index.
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

    override fun getItemCount(): Int = dataList?.size ?: 0

    /**
     * Empties the list in place without notifying the RecyclerView, so the caller has to trigger a
     * refresh.
     */
    fun clearDataList() {
        this.dataList?.clear()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val requestOptions = RequestOptions.centerCropTransform()
        Glide.with(mContext).load(url2Thumb(dataList!![position]))
            .apply(requestOptions).into(holder.iv_image)
        // The listener reports the position captured when the row was bound.
        holder.rootView.setOnClickListener {
            onItemClick?.onItemClick(position)
        }

    }

    /**
     * Appends a fixed suffix: "a/b.png" becomes "a/b.png!m168x126.jpg".
     */
    private fun url2Thumb(url: String): String {
        return url + "!m168x126.jpg"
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
