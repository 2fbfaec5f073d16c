/*
 * Shows one cover thumbnail for each timestamp in dataList, with each frame taken from the video
 * at videoPath. Every bind starts a coroutine that extracts the frame, rotates it, saves it as a
 * JPEG under VIDEO_COVER and recycles the bitmap. It then hands the saved file to a Handler on the
 * bind thread, which loads it with Glide into the big or normal image view, depending on
 * selectPosition. Clicks move selectPosition, report the row's file path and redraw every row.
 * onLoadFinish fires once each row's file has been handed to Glide.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.rotateBitmap
import com.melrerel.module_common.utils.saveBitmap
import com.bumptech.glide.Glide
import wseemann.media.FFmpegMediaMetadataRetriever

import java.util.Date

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoverListAdapter(var mContext: Context, var videoPath: String, var dataList: ArrayList<Long>? = ArrayList<Long>()) : RecyclerView.Adapter<CoverListAdapter.ViewHolder>() {
    private var onItemClick : ItemClick? = null
    /**
     * Starts at 0, so the first row shows the big image until another row is clicked.
     */
    private var selectPosition = 0
    var VIDEO_COVER:String = ""

    init {
        // Directory prefix for saved covers, with a trailing slash so the file name can be
        // appended directly.
        VIDEO_COVER = mContext.getExternalFilesDir("shared").toString() + "/"
    }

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

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cover path is built from the current time in milliseconds and the row position, so
        // each bind of a row writes a new file. The click and onLoadFinish callbacks get the path from this bind.
        val path : String = VIDEO_COVER + Date().time + "_" + position + ".jpg"
        holder.rootView.setOnClickListener {
            // The selection is stored even with no listener, but the rows are only redrawn when a
            // listener is set.
            selectPosition = position
            if (onItemClick != null) {
                onItemClick!!.onItemClick(position,path)
                notifyDataSetChanged()
            }
        }

        // Built without a Looper argument, so it runs on the thread calling onBindViewHolder. The
        // callback handles only what == 1: it loads the file into the ImageView carried in obj and
        // reports onLoadFinish.
        val handler = Handler(Handler.Callback {
            when (it.what){
                1->{
                    Glide.with(mContext).load(path).into(it.obj as ImageView)
                    onItemClick?.onLoadFinish(position,path)
                }
            }
            false
        })

        if(position == selectPosition){
            holder.iv_cover_normal.visibility = View.GONE
            holder.iv_cover_big.visibility = View.VISIBLE
        }else{
            holder.iv_cover_normal.visibility = View.VISIBLE
            holder.iv_cover_big.visibility = View.GONE
        }

        // Any throw inside the coroutine, such as a failed extraction or a null from rotateBitmap
        // hitting !!, goes to errhandler, so nothing is saved or shown for that row.
        GlobalScope.launch(errhandler) {
            var retriever  = FFmpegMediaMetadataRetriever()
            val bitmap = try {
            retriever.setDataSource(videoPath)

            // Timestamps are scaled by 1000 to the microseconds getFrameAtTime takes, for example
            // 2500 becomes 2,500,000.
            var  frame = dataList!![position].times(1000)
            rotateBitmap(retriever.getFrameAtTime(frame, 3), 90F)!!
            } finally {
                retriever.release()
            }

            // 保存封面图
            val success = saveBitmap(bitmap, path)
            "videoCover".log(
                "success $success path =$path"
            )
            // The bitmap is freed because the views are filled from the saved file, not from this
            // bitmap.
            bitmap.recycle()
            var message = Message()
            // selectPosition is read when this block runs, so a click made during extraction
            // decides which view is used.
            handler.post {
                if(position == selectPosition){
                    holder.iv_cover_normal.visibility = View.GONE
                    holder.iv_cover_big.visibility = View.VISIBLE
                    Glide.with(mContext).load(path).into(holder.iv_cover_big)
                }else{
                    holder.iv_cover_normal.visibility = View.VISIBLE
                    holder.iv_cover_big.visibility = View.GONE
                    Glide.with(mContext).load(path).into(holder.iv_cover_normal)
                }
            }
            message.what = 1
            // The target view is chosen now, on the coroutine thread, and travels with the
            // message.
            if(position == selectPosition){
                message.obj = holder.iv_cover_big
            }else{
                message.obj = holder.iv_cover_normal
            }
            handler.sendMessage(message)
        }
    }

    interface ItemClick{
        fun onItemClick(position: Int, path : String)
        fun onLoadFinish(position: Int, path: String)
    }


    /**
     * Keyed with CoroutineExceptionHandler's own key so launch treats it as the context's
     * exception handler.
     */
    public val errhandler: CoroutineExceptionHandler =  CoverListAdapterExceptionHandler(CoroutineExceptionHandler)
}
