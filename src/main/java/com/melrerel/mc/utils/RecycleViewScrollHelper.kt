package com.melrerel.mc.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener for a list laid out by a LinearLayoutManager. After each scroll it reports
 * whether the list now shows its first row in full (top), its last row in full (bottom), or neither.
 */
open class RecycleViewScrollHelper(
    private val layoutManager: LinearLayoutManager,
    private val listener: OnScrollPositionChangedListener
) : RecyclerView.OnScrollListener() {

    interface OnScrollPositionChangedListener {
        fun onScrollToTop()
        fun onScrollToBottom()
        fun onScrollToUnknown(isTopViewVisible: Boolean, isBottomViewVisible: Boolean)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val count = layoutManager.itemCount
        if (count == 0) return
        val isTopViewVisible = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        val isBottomViewVisible = layoutManager.findLastCompletelyVisibleItemPosition() == count - 1
        when {
            // Scrolling up (or a layout pass) with the first row in full counts as the top.
            isTopViewVisible && dy <= 0 -> listener.onScrollToTop()
            isBottomViewVisible && dy > 0 -> listener.onScrollToBottom()
            else -> listener.onScrollToUnknown(isTopViewVisible, isBottomViewVisible)
        }
    }
}
