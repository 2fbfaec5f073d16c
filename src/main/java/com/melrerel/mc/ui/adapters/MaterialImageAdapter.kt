/*
 * Shows one media post in a RecyclerView as a single video cover, a single large image, or one
 * thumbnail per file. Glide loads each image from a URL with a size suffix added by url2Thumb.
 * Clicking any cell opens a preview screen through ARouter. getItemCount reads datas.type and
 * datas.fileList, and onBindViewHolder picks the layout from that count, so updateList swaps the
 * whole Medias and rebinds every cell. SpaceItemDecoration adds spacing to cells based on their
 * position modulo three.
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
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.Utils
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * cover is read only when binding a video, both for its thumbnail and for the preview route; datas
 * can be replaced later through updateList.
 */
class MaterialImageAdapter(var mContext: Context, var datas: Medias, var cover: String?) : RecyclerView.Adapter<MaterialImageAdapter.ViewHolder>() {

    /**
     * 点击事件
     */
    interface ItemClick {
        fun onItemClick(position: Int, type: String)

    }

    var itemClick: ItemClick? = null

    fun addItemClick(itemClick: ItemClick) {
        this.itemClick = itemClick
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With null as the root, the item layout's own root layout_* attributes are not applied
        // against the parent, so the layout manager's default child params are used.
        val view: View = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_material_image_item, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A type of "1" always gives exactly one cell, whatever fileList holds; for example, type
        // "0" with 4 files gives 4 cells, and a null fileList gives none.
        if (datas.type=="1"){
            return 1
        }else{
            if (datas.fileList == null) {
                return 0
            } else {
                return datas.fileList!!.size
            }
        }
    }

    fun updateList(dataList: Medias) {
        datas = dataList
        // A full refresh is used because the entire Medias object, including its type, may differ
        // from the previous one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val options: RequestOptions = RequestOptions
                .centerCropTransform()
        if (datas != null) {
            val medias: Medias = datas
            // The branch depends on the count, not the type. A non-video post with exactly one
            // file also lands here and gets the large 270x540 image at index 0, while two or more
            // files go to the thumbnail branch.
            if (itemCount == 1) {//单视频或单图片
                if (medias.type=="1") {//视频
                    holder.iv_play.visibility = View.VISIBLE
                    holder.iv_playbackground.visibility = View.VISIBLE

                    // The video thumbnail comes from cover, not fileList, so a video cell needs no
                    // files at all.
                    Glide.with(mContext)
                            .load(url2Thumb(cover, true))
                            .apply(options)
                            .error(R.mipmap.icon_video_occupied)
                            .placeholder(R.mipmap.icon_video_occupied)
                            .fallback(R.mipmap.icon_video_occupied)
                            .into(holder.iv_single_image)
                    // The preview receives type "1" together with the cover and the video URL.
                    holder.rootView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            ARouter.getInstance().build("/main/previre/imageorvideo")
                                    .withString("type", "1")
                                    .withString("cover", cover)
                                    .withString("videoUrl", medias.videoUrl)
                                    .navigation()
                        }

                    })
                } else {
                    holder.iv_play.visibility = View.GONE
                    holder.iv_playbackground.visibility = View.GONE
                    Glide.with(mContext)
                            .load(url2Thumb(medias.fileList!![position].url, true))
                            .apply(options)
                            .error(R.mipmap.icon_poster_occupied)
                            .placeholder(R.mipmap.icon_poster_occupied)
                            .fallback(R.mipmap.icon_poster_occupied)
                            .into(holder.iv_single_image)

                    holder.rootView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Image previews are sent with type "0" and only the clicked file's
                            // URL.
                            ARouter.getInstance().build("/main/previre/imageorvideo")
                                    .withString("type", "0")
                                    .withString("ImageUrl",  medias.fileList!![position].url)
                                    .navigation()
                        }

                    })
                }
                // Holders are recycled, so both image views and the play overlays are set on every
                // bind; otherwise a view shown by an earlier binding would stay visible.
                holder.iv_single_image.visibility = View.VISIBLE
                holder.iv_image.visibility = View.GONE
            } else {//多图片
                holder.iv_play.visibility = View.GONE
                holder.iv_playbackground.visibility = View.GONE
                holder.iv_single_image.visibility = View.GONE
                holder.iv_image.visibility = View.VISIBLE
                // Thumbnails use the 200x200 suffix, unlike the 270x540 suffix used by the
                // single-image branch.
                Glide.with(mContext)
                        .load(url2Thumb(medias.fileList!![position].url, false))
                        .apply(options)
                        .error(R.mipmap.icon_article_occupied)
                        .placeholder(R.mipmap.icon_article_occupied)
                        .fallback(R.mipmap.icon_article_occupied)
                        .into(holder.iv_image)
                // The listener captures this bind's position, and the file URL is looked up when
                // the click happens.
                holder.rootView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ARouter.getInstance().build("/main/previre/imageorvideo")
                                .withString("type", "0")
                                .withString("ImageUrl",medias.fileList!![position].url)
                                .navigation()
                    }

                })
            }
        }
    }

    /**
     * 拼接缩略图尺寸后缀
     */
    fun url2Thumb(url: String?, isSingle: Boolean): String {
        // Appends a fixed suffix after the URL. For example, "a.jpg" with isSingle true becomes
        // "a.jpg!m270x540.jpg". Kotlin string concatenation turns a null url into the text "null"
        // before the suffix.
        val s: String
        if (isSingle) {
            s = url + "!m270x540.jpg"
        } else {
            s = url + "!m200x200.jpg"
        }
        // Every built URL is logged under the tag "tag_url".
        logd("tag_url", s)
        return s
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder and reused across binds.
         */
        val rootView: ConstraintLayout = itemView.findViewById(R.id.rootView)
        val iv_image: ImageView = itemView.findViewById(R.id.iv_image)
        val iv_single_image: ImageView = itemView.findViewById(R.id.iv_single_image)
        val iv_play: ImageView = itemView.findViewById(R.id.iv_play)
        val iv_playbackground: ImageView = itemView.findViewById(R.id.iv_playbackground)
    }

    class SpaceItemDecoration(val mContext: Context) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position: Int = parent.getChildLayoutPosition(view)
            val totalCount: Int = state.itemCount //获取总数
            // Positions 0, 3 and 6 get only a 5dp top offset. Positions such as 1, 2, 4 and 5 also
            // get a 4.5dp right offset, each converted to pixels by Utils.dipToPx.
            if (position % 3 == 0) { //0,3
                outRect.top = Utils.dipToPx(mContext, 5f) //右侧不需要间距
            } else {//1,2
                outRect.right = Utils.dipToPx(mContext, 4.5f)
                outRect.top = Utils.dipToPx(mContext, 5f)
            }
        }
    }

}
