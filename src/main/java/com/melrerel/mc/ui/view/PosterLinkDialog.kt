/*
 * Shows a bottom dialog that lists MainItem entries in a vertical RecyclerView, with a close
 * control. It reports the chosen item's type string to a callback set by the caller, then closes.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.MainItem
import com.melrerel.mc.ui.adapters.PosterLinkDialogAdapter

class PosterLinkDialog(context: Context) : BaseBottomDialog(context), PosterLinkDialogAdapter.OnItemClick {
    private var adapter:PosterLinkDialogAdapter?=null
    private var data: List<MainItem> = ArrayList()
    private var onclick: OnItemClick?=null
    override fun onCreate() {
        setContentView(R.layout.layout_scan_qr_into_popup)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.poster_link_dialog_recycler).layoutManager = layoutManager
        findViewById<TextView>(R.id.tv_poster_qr_close).setOnClickListener {
            dismiss()
        }

    }

    fun setData(data: List<MainItem>): PosterLinkDialog {
        this.data = data
        adapter = PosterLinkDialogAdapter(context,data)
        adapter?.setOnItemClickListener(this)
        // Looks up the recycler in the layout set in onCreate, so that content view must already
        // exist when setData is called.
        findViewById<RecyclerView>(R.id.poster_link_dialog_recycler).adapter = adapter
        
        return this
    }

    fun listner(onclick: OnItemClick):PosterLinkDialog{
        this.onclick=onclick
        return this
    }

    /**
     * The position is dropped and only the type reaches the callback. The dialog closes whether or
     * not a callback was set.
     */
    override fun onItemClick(position: Int, type: String) {
        onclick?.onItemClick(type)
        dismiss()
    }

    interface OnItemClick {
        fun onItemClick(type: String)
    }
}
