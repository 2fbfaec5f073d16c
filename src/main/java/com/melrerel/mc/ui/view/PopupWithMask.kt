/*
 * Wraps a PopupWindow with a semi-transparent dim view. The dim view is added to the activity's
 * window manager just before the popup is shown as a drop-down, and it is removed on dismiss. The
 * mask covers the whole screen, or, when maskUnderAnchor is set, only the strip from the anchor's
 * bottom edge down to the navigation bar. Tapping the mask dismisses the popup, which in turn
 * removes the mask. Only showAsDropDown is overridden, so the inherited showAtLocation shows no
 * mask.
 */
package com.melrerel.mc.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.utils.BarUtils

class PopupWithMask(
    val mContext: Activity,
    contentView: View? = null,
    width: Int = 0,
    height: Int = 0,
    focusable: Boolean = false,
    val maskUnderAnchor: Boolean = false
) : PopupWindow(
    contentView, width, height, focusable
) {

    /**
     * Holds the mask that is currently attached. Null means no mask is attached, and then
     * removeMask does nothing.
     */
    var mMaskView: View? = null


    /**
     * 添加遮罩，作为PopupWindow的背景。当PopupWindow消失的时候，遮罩也会被移除掉
     *
     * @param token
     * @param anchor 可以为null，如果为null，遮罩会全屏，否则遮罩会位于anchor下方，填满anchor与导航栏之间的空间
     */
    private fun addMask(token: IBinder, anchor: View? = null) {
        val params = WindowManager.LayoutParams()

        params.width = WindowManager.LayoutParams.MATCH_PARENT

        /**
         * 这里的高度需要明确指定
         */
        if (anchor != null) {
            val location = IntArray(2) { 0 }
            anchor.getLocationOnScreen(location)
            // This is the anchor's bottom edge on screen: an anchor whose top is at 200 with a
            // height of 100 gives 300.
            val anchorTop = location[1] + anchor.height
            params.y = anchorTop
            val window = mContext.window
            val decorView = window.decorView
            val decorHeight = decorView.height
            // For a decor view of 2000 with a 120 nav bar: 2000 - 300 - 120 = 1580.
            params.height = decorHeight - params.y

            if (BarUtils.isNavBarVisible(AppUtil.default.context, mContext)) {
                params.height -= BarUtils.getNavBarHeight(mContext)
            }
            // Top gravity makes params.y an offset from the top of the screen instead of from its
            // center.
            params.gravity = Gravity.TOP

        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT
        }

        params.format = PixelFormat.TRANSLUCENT
        // The panel type, together with the anchor's window token, attaches the mask to that
        // window.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL

        params.token = token
        val mask = View(mContext)
        // The color is ARGB with alpha 0x7F, which is roughly half-transparent black.
        mask.setBackgroundColor(0x7F000000)
        mask.fitsSystemWindows = true
        mask.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                removeMask()
                true
            } else {
                false
            }
        }
        // 点击蒙层关闭弹窗
        mask.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        /**
         * 将遮罩添加到WindowManager之中，成为PopupWindow的背景
         */
        mContext.windowManager.addView(mask, params)

        mMaskView = mask
    }

    private fun removeMask() {
        if (mMaskView != null) {
            val context: Context = mMaskView!!.context
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeView(mMaskView)
            mMaskView = null
        }
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        // The mask is added before the popup, so it lies beneath it. A null anchor shows the popup
        // with no mask.
        anchor?.let { addMask(it.windowToken, if (maskUnderAnchor) it else null) }
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        anchor?.let { addMask(it.windowToken, if (maskUnderAnchor) it else null) }
        // This calls the superclass's four-argument version directly, not the override above, so
        // the mask is added only once.
        super.showAsDropDown(anchor, xoff, yoff, Gravity.TOP or Gravity.START)
    }


    override fun dismiss() {
        // Removing the mask first means it goes away however the popup is dismissed, including by
        // a tap on the mask.
        removeMask()
        super.dismiss()
    }

}
