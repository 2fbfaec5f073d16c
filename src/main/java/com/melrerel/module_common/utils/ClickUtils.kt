package com.melrerel.module_common.utils

import android.view.View

object ClickUtils {
    private const val DEBOUNCE_MS = 1000L
    private var lastClickTime = 0L

    /**
     * Sets listener on view, dropping any click that comes within a second (or duration) of the
     * last accepted click on any view set this way, so a double tap opens one page only.
     */
    fun applySingleDebouncing(view: View?, listener: View.OnClickListener) =
        applySingleDebouncing(view, DEBOUNCE_MS, listener)

    /** The same with the quiet time given in milliseconds. */
    fun applySingleDebouncing(view: View?, duration: Long, listener: View.OnClickListener) {
        view?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime >= duration) {
                lastClickTime = now
                listener.onClick(it)
            }
        }
    }
}
