/*
 * Shows a bottom sheet with up to four text options, split between taking media and picking from
 * the album, and passes a "0" or "1" code to an Onclick listener. Options that itemText gives a
 * null or empty label are hidden. Every option closes the dialog after notifying the listener, and
 * so does the close button.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView

import com.melrerel.mc.R
import com.melrerel.mc.ui.adapters.ArticleEditItemAdapter

class MaterialSelectBottomDialog(context: Context) : BaseBottomDialog(context) {
    var mAdapter: ArticleEditItemAdapter? = null
    var onclick: Onclick? = null
    override fun onCreate() {
        setContentView(R.layout.material_sellect_dialog)
        findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
        // tv_1 and tv_2 both call onTakeClick and differ only in the code string, and tv_3 and
        // tv_4 do the same for onAlbumCLick.
        findViewById<TextView>(R.id.tv_1).setOnClickListener {
            onclick?.onTakeClick("0")
            dismiss()
        }
        findViewById<TextView>(R.id.tv_2).setOnClickListener {
            onclick?.onTakeClick("1")
            dismiss()
        }
        findViewById<TextView>(R.id.tv_3).setOnClickListener {
            onclick?.onAlbumCLick("0")
            dismiss()
        }
        findViewById<TextView>(R.id.tv_4).setOnClickListener {
            onclick?.onAlbumCLick("1")
            dismiss()
        }
    }

    /**
     * Finds the option views from the layout set in onCreate. An empty label such as "" sets that
     * option to GONE, but a non-empty label only sets the text, so a hidden option never becomes
     * visible again.
     */
    fun itemText(text1: String?,text2: String?,text3: String?,text4: String?): MaterialSelectBottomDialog {
        findViewById<TextView>(R.id.tv_1).text = text1
        findViewById<TextView>(R.id.tv_2).text = text2
        findViewById<TextView>(R.id.tv_3).text = text3
        findViewById<TextView>(R.id.tv_4).text = text4
        if (text1.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_1).visibility =View.GONE
        }
        if (text2.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_2).visibility =View.GONE
        }
        if (text3.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_3).visibility =View.GONE
        }
        if (text4.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_4).visibility =View.GONE
        }
        return this
    }

    fun listner(onclick: Onclick): MaterialSelectBottomDialog {
        this.onclick = onclick
        return this
    }

    interface Onclick{
        fun onTakeClick(type: String)
        fun onAlbumCLick(type: String)
    }

}
