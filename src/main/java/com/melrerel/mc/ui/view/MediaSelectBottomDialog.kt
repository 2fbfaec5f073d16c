/*
 * Shows a bottom sheet with two choices, taking new media or choosing from the album, and reports
 * the choice to an Onclick listener before closing. itemText relabels the two choices and listner
 * sets the callback, and both return the dialog so calls can be chained.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.widget.TextView

import com.melrerel.mc.R
import com.melrerel.mc.ui.adapters.ArticleEditItemAdapter

class MediaSelectBottomDialog(context: Context) : BaseBottomDialog(context) {
    var mAdapter: ArticleEditItemAdapter? = null
    var onclick: Onclick? = null
    override fun onCreate() {
        setContentView(R.layout.video_sellect_dialog)
        findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
        // If no listener is set, a tap still closes the dialog.
        findViewById<TextView>(R.id.tv_select_album).setOnClickListener {
            onclick?.onAlbumCLick()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_take).setOnClickListener {
            onclick?.onTakeClick()
            dismiss()
        }
    }

    /**
     * Sets the text of tv_take first and tv_select_album second, so callers pass the take label
     * before the album label.
     */
    fun itemText(text1: String,text2: String): MediaSelectBottomDialog {
        findViewById<TextView>(R.id.tv_take).text = text1
        findViewById<TextView>(R.id.tv_select_album).text = text2
        return this
    }

    fun listner(onclick: Onclick): MediaSelectBottomDialog {
        this.onclick = onclick
        return this
    }

    interface Onclick{
        fun onTakeClick()
        fun onAlbumCLick()
    }

}
