/*
 * Provides a title bar plus a content area that a subclass fills either from a layout id or from a
 * ready-made view. initView sets up the status bar and the title view, attaches the content, then
 * calls initSubView, so subclass views exist by the time initSubView runs.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.melrerel.mc.R
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_base_title.*

abstract class BaseTitleActivity : BaseActivity() {
    open fun getSubContentView(): View? {
        return null
    }

    // The value -1 means no layout id; any other value takes priority over getSubContentView.
    open fun getSubContentLayoutId(): Int {
        return -1
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_title
    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        initTitleView(getTitleView())
        // A subclass must override getSubContentLayoutId or getSubContentView; if it overrides
        // neither, setContentView throws IllegalStateException here instead of returning null.
        if (setContentView()!=null){
            baseContainer.addView(setContentView(), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        }
        initSubView()
    }

    fun getTitleView(): TitleView = base_title_View

    // Open so subclasses can add title setup; an override that skips super loses the click
    // listener registered here.
    open fun initTitleView(titleView: TitleView) {
        titleView.addOnclickListener(this)
    }

    override fun onBackPress() {
        finish()
    }

    abstract fun initSubView()

    // A layout id other than -1 wins, even when getSubContentView also returns a view.
    private fun setContentView(): View? {
        var subContentView: View? = null
        if (getSubContentLayoutId() != -1) {
            subContentView = View.inflate(this, getSubContentLayoutId(), null)
        } else if (getSubContentView() != null) {
            subContentView = getSubContentView()
        } else {
            throw IllegalStateException()
        }
        return subContentView
    }
}
