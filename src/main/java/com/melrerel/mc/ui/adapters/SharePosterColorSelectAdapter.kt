/*
 * Shows a row of poster color choices and keeps one of them marked as selected. Each
 * SharePosterEntity supplies two image resources. The selected row shows imageResBig in
 * iv_cover_big and hides iv_cover_normal, while every other row shows imageRes in iv_cover_normal.
 * A tap stores the tapped position in selectPosition and calls the registered ItemClick with the
 * position and entity. It then redraws the whole list so the old and new selections swap images.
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
import com.melrerel.mc.modules.SharePosterEntity

import kotlinx.coroutines.CoroutineExceptionHandler

class SharePosterColorSelectAdapter(
    var mContext: Context,
    var dataList: ArrayList<SharePosterEntity>?
) :
    RecyclerView.Adapter<SharePosterColorSelectAdapter.ViewHolder>() {
    init {
        if (dataList == null) {
            this.dataList = ArrayList()
        }
    }

    /**
     * Built with CoroutineExceptionHandler.Key, so it fills the exception-handler slot of any
     * coroutine context it is added to.
     */
    val errhandler: CoroutineExceptionHandler =
        SharePosterColorSelectExceptionHandler(CoroutineExceptionHandler.Key)

    private var onItemClick: ItemClick? = null

    fun addOnItemClick(onItemClick: ItemClick) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.poster_color_select_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Zero for a null or empty list, otherwise its size.
     */
    override fun getItemCount(): Int = if (dataList!=null && dataList!!.isNotEmpty()) dataList!!.size else 0

    fun clearDataList() {
        this.dataList!!.clear()
    }

    /**
     * Starts at 0, so the first entry shows as selected until a tap changes it.
     */
    private var selectPosition = 0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = dataList!![position]
        holder.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                selectPosition = position
                // selectPosition changes on every tap, but the list is redrawn only when a
                // listener is registered.
                if (onItemClick != null) {
                    onItemClick!!.onItemClick(position, entity)
                    notifyDataSetChanged()
                }
            }
        })
        if (position == selectPosition) {
            holder.iv_cover_normal.visibility = View.GONE
            holder.iv_cover_big.visibility = View.VISIBLE
            holder.iv_cover_big.setImageResource(entity.imageResBig)
        } else {
            holder.iv_cover_normal.visibility = View.VISIBLE
            holder.iv_cover_big.visibility = View.GONE
            holder.iv_cover_normal.setImageResource(entity.imageRes)
        }
    }

    interface ItemClick {
        fun onItemClick(position: Int, item: SharePosterEntity)
    }

    class ViewHolder : RecyclerView.ViewHolder {
        val rootView: ConstraintLayout
        val iv_cover_big: ImageView
        val iv_cover_normal: ImageView

        constructor(itemView: View) : super(itemView) {
            rootView = itemView.findViewById(R.id.rootView)
            iv_cover_normal = itemView.findViewById(R.id.iv_cover_normal)
            iv_cover_big = itemView.findViewById(R.id.iv_cover_big)
        }
    }
}
