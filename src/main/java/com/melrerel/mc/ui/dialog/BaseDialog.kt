/*
 * Base for centered dialogs whose subclasses supply a layout id and a view setup step. onCreate
 * inflates that layout, sizes the window, then calls initView. Subclasses can therefore look up
 * views from initView.
 */
package com.melrerel.mc.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.qmuiteam.qmui.util.QMUIDisplayHelper

abstract class BaseDialog(context: Context) : Dialog(context) {

    lateinit var mRootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window?.apply {
            val attributeParams = attributes
            if (attributeParams != null) {
                // The width is 90% of the screen width, so 1080 px gives 972 px. The height wraps
                // the content.
                attributeParams.width = (QMUIDisplayHelper.getScreenWidth(this@BaseDialog.context) * 0.9).toInt()
                attributeParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributeParams.gravity = Gravity.CENTER
                window?.attributes = attributeParams
            }
        }

        // This runs after setContentView, so findViewById in subclasses finds the inflated layout.
        initView()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()
}
