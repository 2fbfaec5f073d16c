/*
 * Spaces the items of a three-column grid of filter labels by reading the IIndexModule that each
 * item view carries as its tag. Outer edges get 16dp and inner gaps get 4dp. Views without such a
 * tag get no offsets.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.modules.interfaces.IIndexModule
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class FilterLabelItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    private val dp16 by lazy { QMUIDisplayHelper.dp2px(context, 16) }
    private val dp4 by lazy { QMUIDisplayHelper.dp2px(context, 4) }
    private val spanCount = 3

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view.tag is IIndexModule) {
            val indexModule = view.tag as IIndexModule
            // 总行数
            val lineNo: Int = if (indexModule.totalCount % spanCount == 0) {
                // The row count rounds up, so 7 items make 2 full rows plus 1, which is 3 rows.
                indexModule.totalCount / spanCount
            } else {
                (indexModule.totalCount / spanCount + 1)
            }
            (indexModule.index % spanCount == 0).solve { outRect.left = dp16 } otherwise { outRect.left = dp4 }
            (indexModule.index % spanCount == spanCount - 1).solve { outRect.right = dp16 } otherwise { outRect.right = dp4 }
            // Items with an index below 3 are in the first row and get the 16dp top edge.
            if (indexModule.index < spanCount) outRect.top = dp16
            else outRect.top = dp4
            // The last row covers indexes from (lineNo - 1) * 3 up to lineNo * 3 - 1. With 7 items
            // that is 6 to 8, so only index 6 gets a 16dp bottom.
            if ((indexModule.index >= (lineNo - 1) * spanCount && indexModule.index < lineNo * spanCount)) outRect.bottom = dp16
            else outRect.bottom = dp4
        }
    }
}
