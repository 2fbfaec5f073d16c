/*
 * Defines a base for dialogs that open anchored to the bottom of the screen, full width and
 * sliding in and out. Subclasses supply their layout in onCreate, which runs inside this
 * constructor.
 */
package com.melrerel.mc.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import com.melrerel.mc.R

/**
 * 底部弹窗
 */
abstract class BaseBottomDialog(context: Context, style: Int=R.style.simpleDialogStyle) : Dialog(context, style) {

    abstract fun onCreate()

    init {

        window?.apply {

            requestFeature(Window.FEATURE_NO_TITLE)

            // This runs from the superclass init, so a subclass's own property initializers have
            // not run yet; anything onCreate touches at this moment must not depend on them.
            onCreate()

            decorView.setPadding(0,0,0, 0)
            val layoutParams=attributes
            layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height= WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.windowAnimations=R.style.bottomInOutStyle
            layoutParams.gravity= Gravity.BOTTOM
            attributes=layoutParams
        }

    }

}
