/*
 * Drives a RecyclerView grid that shows either one video thumbnail or a set of picked images
 * followed by an "add" tile. onBindViewHolder chooses each cell's look from dataList.type and the
 * size of fileList, loads pictures with Glide, and sends taps either to ARouter preview screens or
 * to the ItemClick listener registered through addItemClick. updateList swaps in new media and
 * cover and rebinds every cell. SpaceItemDecoration adds 3dp gaps, leaving out the right gap on
 * every third cell.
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
import com.melrerel.mc.modules.Medias
import com.melrerel.module_common.utils.Utils
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * A dataList.type of "1" means a video. Any other type is read as images from fileList, which
 * binding dereferences with !!. A null fileList gives zero items, so binding never runs for it.
 */
class MaterialImageSelectAdapter(var mContext: Context, var dataList: Medias, var cover: String?) : RecyclerView.Adapter<MaterialImageSelectAdapter.ViewHolder>() {

    /**
     * Stays null until addItemClick is called. Every callback goes through ?., so until then
     * deletes and the add tile do nothing.
     */
    private var itemClick: ItemClick? = null

    interface ItemClick {
        fun onItemClick(position: Int, type: String)
        fun onMoreClick(position: Int)
        fun onItemDelete(position: Int)
        fun onVideoDelete()
    }

    fun addItemClick(itemClick: ItemClick) {
        this.itemClick = itemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_material_image_select_item, null))
    }

    // A video shows a single item; images show up to 9 items, with an extra "add" slot while below 9
    override fun getItemCount(): Int {
        if (dataList.type == "1") return 1
        if (dataList.fileList == null) return 0
        // Worked example: 9 or more files give exactly 9 cells and no add tile. 4 files give 5
        // cells, and index 4 becomes the add tile.
        if (dataList.fileList!!.size >= 9) {
            return 9
        }
        return dataList.fileList!!.size + 1
    }

    /**
     * Unlike the constructor, this takes a non-null cover. notifyDataSetChanged rebinds all cells,
     * which also refreshes the positions captured by the click lambdas.
     */
    fun updateList(dataList: Medias, cover: String) {
        this.dataList = dataList
        this.cover = cover
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val glideOption = RequestOptions.centerCropTransform()
        // The click lambdas capture this Medias object and the bound position, so they act on the
        // data as it was at bind time.
        dataList.let {
            if (it.type == "1") {
                holder.iv_single_image.visibility = View.VISIBLE
                holder.iv_image.visibility = View.GONE
                holder.iv_play.visibility = View.VISIBLE
                holder.iv_image_delete.visibility = View.GONE
                holder.iv_video_delete.visibility = View.VISIBLE
                Glide.with(mContext).load(cover).apply(glideOption).into(holder.iv_single_image)
                // Preview navigation runs only after a listener is registered, even though the
                // listener itself is not called.
                holder.rootView.setOnClickListener { _ ->
                    if (itemClick != null) {
                        ARouter.getInstance().build("/main/previre/imageorvideo").withString("type", "1").withString("cover", cover).withString("videoUrl", it.videoUrl).navigation()
                    }
                }
                holder.iv_video_delete.setOnClickListener {
                    itemClick?.onVideoDelete()
                }
            } else if (it.fileList!!.size > 9 || position != it.fileList!!.size) {
                holder.iv_single_image.visibility = View.GONE
                holder.iv_image.visibility = View.VISIBLE
                holder.iv_play.visibility = View.GONE
                holder.iv_image_delete.visibility = View.VISIBLE
                holder.iv_video_delete.visibility = View.GONE
                holder.iv_image_delete.setOnClickListener {
                    // The captured position stays as it was until the adapter rebinds, so the
                    // owner's delete handling decides how the list updates.
                    itemClick?.onItemDelete(position)
                }
                // Clears the "add" label that a recycled add-tile holder may still carry.
                holder.iv_image.contentDescription = null
                Glide.with(mContext).load(it.fileList!![position].url).apply(glideOption).into(holder.iv_image)
                holder.rootView.setOnClickListener { _ ->
                    val postcard = ARouter.getInstance().build("/main/previre/imageorvideo").withString("type", "0")
                    postcard.withString("ImageUrl", it.fileList!![position].url).navigation();
                }

            } else {
                holder.iv_single_image.visibility = View.GONE
                holder.iv_image.visibility = View.VISIBLE
                holder.iv_image_delete.visibility = View.GONE
                holder.iv_video_delete.visibility = View.GONE
                holder.iv_play.visibility = View.GONE
                // Cancels any Glide load still pending on this recycled view, so a late image
                // cannot replace the add icon.
                Glide.with(mContext).clear(holder.iv_image)
                holder.iv_image.scaleType = ImageView.ScaleType.CENTER
                holder.iv_image.setImageResource(R.drawable.icon_add_pic)
                holder.iv_image.contentDescription = "添加图片"
                holder.rootView.setOnClickListener {
                    itemClick?.onMoreClick(position)
                }
            }
        }
    }

    /**
     * Looks up the child views once per holder, so binding does not repeat findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout
        val iv_image: ImageView
        val iv_single_image: ImageView
        val iv_image_delete: ImageView
        val iv_video_delete: ImageView
        val iv_play: ImageView

        init {
            rootView = itemView.findViewById(R.id.rootView)
            iv_image = itemView.findViewById(R.id.iv_image)
            iv_single_image = itemView.findViewById(R.id.iv_single_image)
            iv_image_delete = itemView.findViewById(R.id.iv_image_delete)
            iv_video_delete = itemView.findViewById(R.id.iv_video_delete)
            iv_play = itemView.findViewById(R.id.iv_play)
        }
    }

    class SpaceItemDecoration(val mContext: Context) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val childLayoutPosition = parent.getChildLayoutPosition(view)
            // Worked example: positions 2, 5 and 8 satisfy (p+1)%3==0 and get no right gap. Every
            // other cell gets a 3dp right gap, and all cells get a 3dp top gap.
            if (childLayoutPosition != 0 && (childLayoutPosition + 1) % 3 == 0) {
                outRect.top = Utils.dipToPx(mContext, 3.0f)
                outRect.right = Utils.dipToPx(mContext, 0.0f)
            } else {
                outRect.right = Utils.dipToPx(mContext, 3.0f)
                outRect.top = Utils.dipToPx(mContext, 3.0f)
            }
        }
    }
}
