/*
 * Shows the entries of one word set as a RecyclerView list whose row layout depends on each
 * entity's type code. getItemViewType returns that code, onCreateViewHolder maps it to a text,
 * image or link holder, and onBindViewHolder fills each holder by checking which subclass it is.
 * Image and video entries share the image layout. Every holder has a send button whose click hands
 * the row's entity to OnSendToWXListener. Clicking an image passes the entity to showImageOrVideo,
 * which only logs the URL.
 */
package com.melrerel.mc.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.WordsItemEntity
import com.melrerel.module_common.extensions.logd
import com.bumptech.glide.Glide

/**
 * refresh assigns the caller's list to data by reference, so later changes to that list show up
 * here after the next notify.
 */
class WordItemAdapter(
    val context: Context,
    var data: MutableList<WordsItemEntity> = ArrayList(),
    var listener: OnSendToWXListener
) : RecyclerView.Adapter<WordItemAdapter.VH>() {

    interface OnSendToWXListener{
        fun onSend(entity: WordsItemEntity)
    }

    /**
     * Redraws every row because the new list may differ in size and order; no item-level diff is
     * computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh(list: MutableList<WordsItemEntity>){
        data = list
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The view type is the raw entity type code, so for example code 1 (IMAGE) and code 2
        // (VIDEO) both inflate the image layout and get an ImgVH.
        return if(viewType == WordItemType.TEXT.ordinal){
            val itemView = LayoutInflater.from(context).inflate(R.layout.word_detail_text_item, parent, false)
            TextVH(itemView)
        }else if(viewType == WordItemType.IMAGE.ordinal || viewType == WordItemType.VIDEO.ordinal){
            val itemView = LayoutInflater.from(context).inflate(R.layout.word_detail_img_item, parent, false)
            ImgVH(itemView)
        }else if(viewType == WordItemType.LINK.ordinal){
            val itemView = LayoutInflater.from(context).inflate(R.layout.word_detail_link_item, parent, false)
            LinkVH(itemView)
        }else{
            VH(View(context))
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if(holder is TextVH){
            holder.textTxt.text = data[position].content
        }else if(holder is ImgVH){
            // Glide shows the launcher icon until the cover has loaded.
            Glide.with(context).load(data[position].cover).placeholder(R.mipmap.ic_launcher).into(holder.sourceImg)
            holder.sourceImg.setOnClickListener {
                // The lambda reads data when the click happens, using the position captured when
                // the row was bound.
                showImageOrVideo(data[position])
            }
        }else if(holder is LinkVH){
            holder.linkTitleTxt.text = data[position].title
            holder.linkDescriptionTxt.text = data[position].content

            Glide.with(context).load(data[position].cover).placeholder(R.mipmap.ic_launcher).into(holder.linkImg)
            holder.linkImg.setOnClickListener {
                // For a LINK entity, showImageOrVideo matches neither branch, so this click logs
                // nothing.
                showImageOrVideo(data[position])
            }
        }

        // This is set for every holder type, so each of the three item layouts must contain
        // sendWXBtn.
        holder.sendWXBtn.setOnClickListener {
            listener.onSend(data[position])
        }

    }

    /**
     * Compares the entity's type code with the enum ordinals; only the IMAGE and VIDEO codes
     * produce a log line, and any other code does nothing.
     */
    private fun showImageOrVideo(entity: WordsItemEntity){
        val type = entity.type
        if (type == WordItemType.IMAGE.ordinal){
            logd("WordsItemEntity", "show image ${entity.url}")
        }else if (type == WordItemType.VIDEO.ordinal){
            logd("WordsItemEntity", "show video ${entity.url}")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    open class VH(view: View): RecyclerView.ViewHolder(view){
        /**
         * Looked up once when the holder is built, so later binds reuse the reference instead of
         * searching the view tree again.
         */
        var sendWXBtn: Button = view.findViewById(R.id.sendWXBtn)
    }

    class TextVH(view: View): VH(view){
        var textTxt: TextView = view.findViewById(R.id.textTxt)
    }

    class ImgVH(view: View): VH(view){
        var sourceImg: ImageView = view.findViewById(R.id.sourceImg)
    }

    class LinkVH(view: View): VH(view){
        var linkTitleTxt: TextView = view.findViewById(R.id.linkTitleTxt)
        var linkDescriptionTxt: TextView = view.findViewById(R.id.linkDescriptionTxt)
        var linkImg: ImageView = view.findViewById(R.id.linkImg)
    }
}
