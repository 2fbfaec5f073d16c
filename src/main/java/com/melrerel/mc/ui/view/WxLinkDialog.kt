/*
 * A bottom dialog that shows a link string and one button. Both setters return the dialog so calls
 * can be chained.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.melrerel.mc.R

class WxLinkDialog(context: Context) : BaseBottomDialog(context) {
    override fun onCreate() {
        // The setters look up views in this layout, so they must run after it is set.
        setContentView(R.layout.dialog_wx_link)
    }

    public fun linkString(s : String) : WxLinkDialog{
        findViewById<TextView>(R.id.dialogLinkText).text = s
        return this
    }

    public fun clickListener(l: View.OnClickListener) : WxLinkDialog{
        // Replaces any earlier listener on the bottom button.
        findViewById<Button>(R.id.dialogBottomBtn).setOnClickListener(l)
        return this
    }
}
