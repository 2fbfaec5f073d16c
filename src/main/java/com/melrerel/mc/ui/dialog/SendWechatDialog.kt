/*
 * Bottom dialog offering two share targets. A tap on either target calls action with the dialog
 * and a target code. The dialog does not dismiss itself, so the action must close it.
 */
package com.melrerel.mc.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.melrerel.mc.R
import com.melrerel.mc.ui.view.BaseBottomDialog

class SendWechatDialog(
    context: Context,
    val action: (dialog: SendWechatDialog, which: Int) -> Unit,
) :
    BaseBottomDialog(context), View.OnClickListener {

    override fun onCreate() {
        setContentView(R.layout.dialog_send_wechat)
        findViewById<TextView>(R.id.tvQWechat).setOnClickListener(this)
        findViewById<TextView>(R.id.tvWechat).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvQWechat -> {
                // The which argument is one of the constants SEND_TO_WECHAT or SEND_TO_Q_WECHAT.
                action.invoke(this, SEND_TO_Q_WECHAT)
            }
            R.id.tvWechat -> {
                action.invoke(this, SEND_TO_WECHAT)
            }
        }
    }
}
