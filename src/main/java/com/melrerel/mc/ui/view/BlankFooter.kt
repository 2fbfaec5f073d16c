/*
 * Provides an empty, white footer for SmartRefreshLayout that draws no loading indicator and
 * ignores drag, state and colour callbacks. Only getView, getSpinnerStyle, onFinish, setNoMoreData
 * and isSupportHorizontalDrag return anything, which gives the layout a fixed, passive footer.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.melrerel.mc.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class BlankFooter(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), RefreshFooter{

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun getView(): View {
        // The white background is applied each time the layout asks for the view, not once at
        // construction.
        this.setBackgroundColor(this.context.resources.getColor(R.color.white))
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer move together with the content as it is pulled, rather than
        // staying fixed or stretching.
        return SpinnerStyle.Translate
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }


    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The layout treats this return value as the delay, in milliseconds, before it finishes
        // the load-more animation, so the footer closes almost at once.
        return 1
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Returning false reports that this footer does not show a no-more-data state.
        return false
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        // Sideways drag is declined, so onHorizontalDrag above is never meant to receive data.
        return false
    }

}
