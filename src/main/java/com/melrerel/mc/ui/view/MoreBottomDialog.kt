/*
 * Shows a bottom sheet of contact actions and reports which one the user tapped to an optional
 * OnClickListener. The dialog itself is the click handler for the three action rows and the close
 * text, and it maps each view id to a MoreBottomAction.
 */
package com.melrerel.mc.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.melrerel.mc.R

class MoreBottomDialog(context: Context, val listener: OnClickListener? = null): BaseBottomDialog(context), View.OnClickListener {


    enum class MoreBottomAction {
        SEND_WECHAT ,//发送微信
        SEND_PRIVATE_MESSAGE, //发送私信
        CALL_PHONE, //电话
        FORBIDDEN ,//禁言

    }

    /**
     * Receives the dialog along with the action, so the handler can close it or leave it open.
     */
    interface OnClickListener {
        fun onClick(dialog: Dialog, action: MoreBottomAction)
    }

    init {
        findViewById<LinearLayout>(R.id.sendWxLyt).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sendMessageLyt).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sendCallLyt).setOnClickListener(this)
        findViewById<TextView>(R.id.radarCloseTxt).setOnClickListener(this)
    }

    override fun onCreate() {
        setContentView(R.layout.dialog_more_bottom)
    }

    /**
     * Only the close text dismisses the dialog. A tap on an action row with no listener set does
     * nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {

            R.id.radarCloseTxt->{
                dismiss()
            }
            R.id.sendWxLyt->{
                listener?.onClick(this, MoreBottomAction.SEND_WECHAT)
            }
            R.id.sendMessageLyt->{
                listener?.onClick(this, MoreBottomAction.SEND_PRIVATE_MESSAGE)
            }
            R.id.sendCallLyt->{
                listener?.onClick(this, MoreBottomAction.CALL_PHONE)
            }

        }
    }

}
