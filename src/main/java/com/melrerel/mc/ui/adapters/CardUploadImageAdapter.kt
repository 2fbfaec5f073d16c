/*
 * Shows uploaded images in a RecyclerView. While fewer than five images are present, an upload
 * slot follows them; at five or more it is gone. getItemCount sets the row count. onBindViewHolder
 * makes the last row the upload slot when the list holds fewer than five entries, and otherwise
 * loads that row's URL with Glide. Taps and deletes are reported by row position through the
 * ItemClick callback set with addOnItemClick.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.module_common.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class CardUploadImageAdapter(
    var mContext: Context,
    var dataList: MutableList<String>?,
) :
    RecyclerView.Adapter<CardUploadImageAdapter.ViewHolder>() {

    /**
     * Stays null until addOnItemClick is called; every tap handler checks for null, so taps before
     * then do nothing.
     */
    private var onItemClick: ItemClick? = null

    init {
        dataList ?: ArrayList<String>()
    }

    fun addOnItemClick(onItemClick: ItemClick) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_card_upload_image_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Replaces the list reference and rebinds all rows, so the upload slot appears or vanishes as
     * the new size crosses five.
     */
    fun updateData(dataList: MutableList<String>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    // One extra slot for the upload button while fewer than 5 images are present
    override fun getItemCount(): Int {
        // Worked numbers: a null or empty list gives 1 (upload slot only), 3 images give 4, 5 give
        // 5 and 7 give 7.
        val temp = dataList?.takeIf { cur -> cur.isNotEmpty() && cur.size < 5 }
            ?.let { cur -> cur.size + 1 }
            ?: dataList?.takeIf { cur -> cur.isNotEmpty() }?.let { cur -> cur.size }
            ?: 1
        return temp
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Mirrors getItemCount: with 3 images itemCount is 4, so position 3 is the upload slot;
        // with 5 or more images the condition fails and every row is an image.
        if ((dataList?.size ?: 0) < 5 && position == itemCount - 1) {
            holder.ll_upload_Image.visibility = View.VISIBLE

            holder.tv_delete.visibility = View.GONE
            holder.iv_image.visibility = View.GONE
            holder.rootView.setOnClickListener {
                if (onItemClick != null) {
                    // A null data argument marks the upload slot, which lets the listener tell it
                    // apart from an image tap.
                    onItemClick?.onItemClick(position, null)
                }
            }
            holder.tv_image_description.visibility = View.VISIBLE

        } else {
            // Reached only for image rows, whose positions fall inside the list because the upload
            // slot, when present, takes the last index.
            val url = dataList!![position]
            holder.tv_delete.visibility = View.VISIBLE
            holder.ll_upload_Image.visibility = View.GONE
            holder.iv_image.visibility = View.VISIBLE
            holder.tv_image_description.visibility = View.GONE
            val options =
                RequestOptions.bitmapTransform(RoundedCorners(Utils.dipToPx(mContext, 5f)))
            Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(holder.iv_image)
            holder.rootView.setOnClickListener {
                if (onItemClick != null) {
                    onItemClick?.onItemClick(position, url)
                }
            }
        }

        // Set for every row, but the delete label is hidden on the upload slot, so deletes can
        // only come from image rows.
        holder.tv_delete.setOnClickListener {
            if (onItemClick != null) {
                onItemClick?.onItemDelete(position)
            }
        }
    }


    /**
     * Looks up the item views once per created holder, so rebinding reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val rootView: ConstraintLayout = itemView.findViewById(R.id.rootView)
        val iv_image = itemView.findViewById<ImageView>(R.id.iv_image)
        val ll_upload_Image = itemView.findViewById<LinearLayout>(R.id.ll_upload_Image)
        val tv_delete = itemView.findViewById<TextView>(R.id.tv_delete)
        val tv_image_description = itemView.findViewById<TextView>(R.id.tv_image_description)

    }

    /**
     * The position is the one captured when the row was bound; data is the image URL, or null for
     * the upload slot.
     */
    interface ItemClick {
        fun onItemClick(position: Int, data: String?)

        fun onItemDelete(position: Int)
    }

}
