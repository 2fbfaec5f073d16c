package com.melrerel.mc.ui.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * Transparent gap of 10dp between the rows of a vertical list; nothing is drawn, and the last row
 * gets no gap.
 */
class SimpleTransparentVerticalDivider(context: Context) : RecyclerView.ItemDecoration() {

    private val gap = QMUIDisplayHelper.dp2px(context, 10)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val bottom = if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) gap else 0
        outRect.set(0, 0, 0, bottom)
    }
}
