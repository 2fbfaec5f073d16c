/*
 * Shows a bottom sheet that asks whether to share a route as an H5 link or as a poster. setData
 * stores the sense, mainType and routeType and sets a matching title. The two option handlers read
 * those fields when tapped and pass them to OnShareClick before dismissing. setData needs the
 * title view, so it should be called after onCreate has inflated the layout.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.melrerel.mc.R
import com.melrerel.module_common.view.MediumBoldTextView

class ShareRouteSelectDialog(
    context: Context
) : BaseBottomDialog(context) {
    //微信0 朋友圈1 企微2
    private var routeType: Int = 1
    /**
     * Empty until setData runs; passed unchanged to the callbacks.
     */
    private var secense = ""
    private var mainType = ""

    override fun onCreate() {
        setContentView(R.layout.dialog_share_route)
        setCanceledOnTouchOutside(false)
        initClick()
    }

    private var onShareClick: OnShareClick? = null
    fun setOnshareClick(onShareClick: OnShareClick): ShareRouteSelectDialog {
        this.onShareClick = onShareClick;
        return this;
    }

    fun setData(sense: String, mainType: String, routeType: Int): ShareRouteSelectDialog {
        secense = sense
        this.mainType = mainType
        this.routeType = routeType
        // Only 0, 1 and 2 set a title; any other routeType is still stored but leaves the current
        // title as it is.
        when (routeType) {
            0 -> {
                titleText("分享给微信好友")
            }
            1 -> {
                titleText("分享至朋友圈")
            }
            2 -> {
                titleText("分享给企微好友")
            }
        }
        return this
    }

    fun titleText(text: String): ShareRouteSelectDialog {
        findViewById<MediumBoldTextView>(R.id.dialogTitleTxt).text = text
        return this
    }

    /**
     * 点击事件
     */
    private fun initClick() {
        //H5链接
        findViewById<TextView>(R.id.tv_H5).setOnClickListener {
            // With no listener set, the tap only dismisses the sheet.
            onShareClick?.shareH5(secense, mainType, routeType)
            dismiss()
        }
        //海报
        findViewById<LinearLayout>(R.id.ll_poster).setOnClickListener {
            onShareClick?.shareQr(secense,mainType,routeType)
            dismiss()
        }
        //关闭按钮
        findViewById<ImageView>(R.id.dialogCloseImg).setOnClickListener { dismiss() }

    }

    fun shareTowx() {


    }

    fun buildUrl(url: String) {

    }

    /**
     * Both methods get the values stored by setData, or "" and routeType 1 if setData was never
     * called.
     */
    interface OnShareClick {
        fun shareH5(sense: String, mainType: String, routeType: Int)
        fun shareQr(sense: String, mainType: String, routeType: Int)
    }



}
