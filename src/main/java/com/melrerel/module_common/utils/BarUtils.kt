package com.melrerel.module_common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

object BarUtils {
    private const val KEY_OFFSET = -123

    /** Height of the status bar in pixels, 0 when the system defines none. */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** Adds the status bar height to the view's top margin once, so the view sits below the bar. */
    fun addMarginTopEqualStatusBarHeight(context: Context?, view: View) {
        if (view.getTag(KEY_OFFSET) != null) return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        view.setTag(KEY_OFFSET, true)
        params.topMargin += getStatusBarHeight()
        view.layoutParams = params
    }

    /** Height of the navigation bar in pixels, 0 when the system defines none. */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getNavBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** True when the activity's navigation bar is shown (not hidden by the system UI flags). */
    fun isNavBarVisible(context: Context, activity: Activity): Boolean {
        val decor = activity.window.decorView as ViewGroup
        for (i in 0 until decor.childCount) {
            val child = decor.getChildAt(i)
            if (child.id != View.NO_ID && "navigationBarBackground" == safeEntryName(context, child.id)) {
                return child.visibility == View.VISIBLE &&
                        decor.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0
            }
        }
        return false
    }

    private fun safeEntryName(context: Context, id: Int): String? = try {
        context.resources.getResourceEntryName(id)
    } catch (e: Resources.NotFoundException) {
        null
    }
}
