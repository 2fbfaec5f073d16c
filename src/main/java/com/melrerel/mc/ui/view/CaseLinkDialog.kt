package com.melrerel.mc.ui.view

import android.content.Context
import android.widget.TextView

import com.melrerel.mc.R

/**
 * Bottom dialog picking the kind of content a case links to. Each row passes its content type
 * code (1 article, 2 video, 11 material, 7 file) to the listener, then closes the dialog.
 */
class CaseLinkDialog(context: Context) : BaseBottomDialog(context) {
    var onItemClick: OnItemClick? = null

    override fun onCreate() {
        setContentView(R.layout.layout_case_links_popup)
        findViewById<TextView>(R.id.tv_case_links_close).setOnClickListener { dismiss() }
        mapOf(
            R.id.tv_case_links_article to "1",
            R.id.tv_case_links_video to "2",
            R.id.tv_case_links_material to "11",
            R.id.tv_case_links_file to "7"
        ).forEach { (id, type) ->
            findViewById<TextView>(id).setOnClickListener {
                onItemClick?.onItemClick(type)
                dismiss()
            }
        }
    }

    fun listner(onItemClick: OnItemClick): CaseLinkDialog {
        this.onItemClick = onItemClick
        return this
    }

    interface OnItemClick {
        fun onItemClick(type: String)
    }
}
