/*
 * Builds a bottom share sheet with WeChat and company WeChat targets, plus checkboxes that choose
 * which profile fields (company, position, WeChat, mobile) and whether a chat entrance go into the
 * share. onCreate inflates the layout and wires the listeners in initClick, and viewControl,
 * chatTitle and chatText then change that inflated layout, so they depend on onCreate having run.
 * Checkbox listeners copy their state into the show* fields. When a share target is tapped, it
 * checks that the needed app is installed and passes the current fields to the OnShareClick set
 * through setOnshareClick. buildUrl turns the showChat flag into a connectFlag query parameter.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.melrerel.mc.R
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.view.MediumBoldTextView
import com.google.android.material.checkbox.MaterialCheckBox

import com.melrerel.sm.data.wx.WxApiImpl

class ShareBottomDialog(
    context: Context
) : BaseBottomDialog(context) {
    /**
     * Copies of the section choices passed to viewControl; of these, only showChat is read again,
     * by buildUrl.
     */
    var showCard = true;
    var showChat = true;
    var showComWx = true;
    var showWx = true;
    /**
     * Field-selection flags start true to match the checkboxes ticked in initClick and change only
     * through their listeners; every share callback receives their values as they stand at click
     * time.
     */
    var showCompany = true
    var showPosition = true
    var showWechat = true
    var showMobile = true
    /**
     * Mirrors cb_show_chat and is passed as showChatEntrance; it is separate from showChat, which
     * tracks whether the chat section is visible.
     */
    var showchatInshare = true
    var url: String = ""
    override fun onCreate() {
        setContentView(R.layout.dialog_share)
        // Taps outside the sheet do not close it.
        setCanceledOnTouchOutside(false)
        initClick()
    }

    /**
     * Holds a single listener, so a later setOnshareClick replaces it; with none set, the share
     * entries still dismiss the sheet after their checks.
     */
    private var onShareClick: OnShareClick? = null
    fun setOnshareClick(onShareClick: OnShareClick): ShareBottomDialog {
        this.onShareClick = onShareClick;
        return this;

    }

    /**
     * Shows or hides each section by toggling its container and its divider together; showCircle
     * controls only the WeChat moments entry and is not stored. Returns this so calls can be
     * chained after the listener setter.
     */
    fun viewControl(
        showCard: Boolean,
        showChat: Boolean,
        showComWx: Boolean,
        showWx: Boolean,
        showCircle: Boolean
    ): ShareBottomDialog {
        this.showCard = showCard
        this.showChat = showChat
        this.showComWx = showComWx
        this.showWx = showWx
        if (showCard) {
            findViewById<View>(R.id.v_card_line).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_card_show).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_card_show).visibility = View.GONE
            findViewById<View>(R.id.v_card_line).visibility = View.GONE
        }
        if (showChat) {
            findViewById<ConstraintLayout>(R.id.cl_chat).visibility = View.VISIBLE
            findViewById<View>(R.id.v_chat_line).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_chat).visibility = View.GONE
            findViewById<View>(R.id.v_chat_line).visibility = View.GONE
        }
        if (showCircle) {
            findViewById<LinearLayout>(R.id.ll_wx_sns).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_wx_sns).visibility = View.GONE
        }
        // The company WeChat moments entry ends up GONE in both branches, so only the company
        // friend entry follows showComWx.
        if (showComWx) {
            findViewById<LinearLayout>(R.id.ll_com_wx_friend).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_com_wx_sns).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_com_wx_friend).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_com_wx_sns).visibility = View.GONE
        }
        if (showWx) {
            findViewById<LinearLayout>(R.id.ll_wx_friend).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_wx_friend).visibility = View.GONE
        }
        return this
    }

    fun chatTitle(text: String): ShareBottomDialog {
        findViewById<MediumBoldTextView>(R.id.tv_chat_title).text = text
        return this
    }

    fun chatText(text: String): ShareBottomDialog {
        findViewById<TextView>(R.id.tv_chat_explain).text = text
        return this
    }

    /**
     * 点击事件
     */
    private fun initClick() {
        //关闭按钮
        findViewById<ImageView>(R.id.dialogCloseImg).setOnClickListener { dismiss() }
        //开关
        findViewById<CheckBox>(R.id.cb_show_chat).setOnCheckedChangeListener { buttonView, ischecked ->
            if (ischecked) {
                findViewById<TextView>(R.id.tv_show).text = "展示"
            } else {
                findViewById<TextView>(R.id.tv_show).text = "不展示"
            }
        }
        // These boxes are ticked before the field listeners below are attached, so the ticks do
        // not call those listeners and the flags keep their true defaults; cb_show_chat already
        // has the label listener, so its text becomes 展示 if its state changes here.
        findViewById<MaterialCheckBox>(R.id.cb_company).isChecked = true
        findViewById<MaterialCheckBox>(R.id.cb_position).isChecked = true
        findViewById<MaterialCheckBox>(R.id.cb_wechat).isChecked = true
        findViewById<MaterialCheckBox>(R.id.cb_phone).isChecked = true
        findViewById<CheckBox>(R.id.cb_show_chat).isChecked = true

        findViewById<MaterialCheckBox>(R.id.cb_company).setOnCheckedChangeListener { buttonView, isChecked ->
            showCompany = isChecked
        }
        findViewById<MaterialCheckBox>(R.id.cb_position).setOnCheckedChangeListener { buttonView, isChecked ->
            showPosition = isChecked
        }
        findViewById<MaterialCheckBox>(R.id.cb_wechat).setOnCheckedChangeListener { buttonView, isChecked ->
            showWechat = isChecked
        }
        findViewById<MaterialCheckBox>(R.id.cb_phone).setOnCheckedChangeListener { buttonView, isChecked ->
            showMobile = isChecked
        }
        // Android keeps one checked-change listener per box, so this replaces the label-only
        // listener above and both stores the flag and updates the label.
        findViewById<CheckBox>(R.id.cb_show_chat).setOnCheckedChangeListener { buttonView, isChecked ->
            showchatInshare = isChecked
            findViewById<TextView>(R.id.tv_show).text = if (isChecked) "展示" else "不展示"
        }
        //微信好友
        findViewById<LinearLayout>(R.id.ll_wx_friend).setOnClickListener {
            // With no listener set, this entry skips the install check and only dismisses; with
            // one set, a missing or unsupported WeChat shows a toast and returns before dismiss,
            // which leaves the sheet open.
            if (onShareClick != null) {
                if (!AppUtil.default.isWxAppInstalledAndSupported(context)) {
                    Toast.makeText(context.applicationContext, "请先安装微信", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                onShareClick!!.shareToWx(0,showCompany, showPosition, showWechat, showMobile,showchatInshare)
            }
            dismiss()
        }
        //微信朋友圈
        findViewById<LinearLayout>(R.id.ll_wx_sns).setOnClickListener {
            // Here the install check runs before the listener check, so a missing WeChat keeps the
            // sheet open even with no listener; sense 1 marks the moments target, against 0 for
            // the friend entry.
            if (!AppUtil.default.isWxAppInstalledAndSupported(context)) {
                Toast.makeText(context.applicationContext, "请先安装微信", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (onShareClick != null)
                onShareClick!!.shareToWx(1, showCompany, showPosition, showWechat, showMobile,showchatInshare)
            dismiss()
        }
        //企业微信好友
        findViewById<LinearLayout>(R.id.ll_com_wx_friend).setOnClickListener {
            // Follows the same pattern for company WeChat: a failed install check shows a toast
            // and keeps the sheet open, otherwise shareToCompanyWx gets sense 0 for a friend.
            if (!AppUtil.default.isWeWorkAppInstalledAndSupported(context)) {
                Toast.makeText(
                    context.applicationContext,
                    "请先安装企业微信",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            if (onShareClick != null)
                onShareClick!!.shareToCompanyWx(
                    0,
                    showCompany,
                    showPosition,
                    showWechat,
                    showMobile,
                    showchatInshare
                )
            dismiss()
        }
        //企业微信朋友圈
        findViewById<LinearLayout>(R.id.ll_com_wx_sns).setOnClickListener {
            // Sense 1 marks the company WeChat moments target.
            if (!AppUtil.default.isWeWorkAppInstalledAndSupported(context)) {
                Toast.makeText(context.applicationContext, "请先安装企业微信", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            if (onShareClick != null)
                onShareClick!!.shareToCompanyWx(1,showCompany, showPosition, showWechat, showMobile,showchatInshare)
            dismiss()
        }
    }

    fun shareToWorkWx() {
        // Sends a fixed text message through WxApiImpl and does not use the checkbox flags.
        WxApiImpl.getInstance(context).sendTextToWechatWork("这是一条测试消息")
    }



    /**
     * Appends connectFlag=1 when showChat is true and connectFlag=0 otherwise; for example,
     * "page?id=5" with showChat false gives "page?id=5&connectFlag=0".
     */
    fun buildUrl(url:String):String{
        var temp = ""
        if (showCompany) temp += "1,"
        if (showPosition) temp += "2,"
        if (showWechat) temp += "3,"
        if (showMobile) temp += "4,"
        if (temp.isNotEmpty()){
            temp.substring(0, temp.length-1)
        }
        return if (showChat){
            "${url}&connectFlag=1"
        }else{
            "${url}&connectFlag=0"
        }

    }

    /**
     * Implemented by the host; both methods receive the sense code (0 for a friend, 1 for moments)
     * and the five flags as they stood at click time.
     */
    interface OnShareClick {
        fun shareToWx(
            sense: Int,
            showCompany: Boolean,
            showPosition: Boolean,
            showWechat: Boolean,
            showMobile: Boolean,
            showChatEntrance: Boolean
        )

        fun shareToCompanyWx(
            sense: Int,
            showCompany: Boolean,
            showPosition: Boolean,
            showWechat: Boolean,
            showMobile: Boolean,
            showChatEntrance: Boolean
        )
    }

}
