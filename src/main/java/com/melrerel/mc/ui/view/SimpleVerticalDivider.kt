/*
 * getItemOffsets reserves dividerHeight below each row except the last. onDraw paints the drawable
 * into that gap for the attached children and skips the same rows. Both use state.itemCount, so
 * the row without a divider follows adapter changes.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider drawn under every row of a vertical list except the last one, inset by padding px on
 * the left and on the right. Its height is the drawable's intrinsic height.
 */
class SimpleVerticalDivider(context: Context, @DrawableRes drawableRes: Int, private val padding: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * When this is null, the offsets still reserve 1px but onDraw draws nothing.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableRes)

    private val dividerHeight: Int
        get() = divider?.intrinsicHeight?.coerceAtLeast(1) ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        // With 16px list padding on each side, padding 20 and a 400px width, the line runs from x
        // 36 to x 364.
        val left = parent.paddingLeft + padding
        val right = parent.width - parent.paddingRight - padding
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips rows with no adapter position and the last row, the same rows getItemOffsets
            // gives no gap.
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // The line sits below the bottom margin and follows translationY, so it moves with
            // animated rows.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY.toInt()
            d.setBounds(left, top, right, top + dividerHeight)
            d.draw(c)
        }
    }
}
