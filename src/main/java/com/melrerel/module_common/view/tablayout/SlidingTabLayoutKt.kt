/*
 * Draws a horizontally scrolling row of TextView tabs, one per page title of a ViewPager's
 * adapter, with a short line under the selected tab. setViewPager makes this view the pager's
 * page-change listener and rebuilds the tabs. onPageScrolled feeds the shared currentTab and
 * currentOffset, which onDraw and scrollToCurrentTab use to slide the line and the scroll position
 * between two tabs. onPageSelected recolours and bolds the selected tab, and a tap on a tab moves
 * the pager and reports to the OnTabSelectListener.
 */
package com.melrerel.module_common.view.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A scrollable strip of tabs, one per page title of a ViewPager, with an indicator line under the
 * selected tab. Tapping a tab moves the pager; paging moves the indicator and keeps the tab in view.
 */
class SlidingTabLayoutKt @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    /**
     * Child index equals page position, since tabs are added in adapter order; every lookup by
     * currentTab relies on this.
     */
    private val tabsContainer = LinearLayout(context)
    private var viewPager: ViewPager? = null
    private var listener: OnTabSelectListener? = null
    /**
     * While a drag is under way, onPageScrolled sets this to the left of the two pages showing, so
     * it can differ from the selected page.
     */
    private var currentTab = 0
    /**
     * This is the fraction, from 0 up to below 1, of the way from currentTab toward the next tab;
     * 0 puts the line exactly under currentTab.
     */
    private var currentOffset = 0f

    private val selectColor = Color.parseColor("#407FF3")
    private val unselectColor = Color.parseColor("#99141E34")
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = selectColor }
    /**
     * These sizes are converted from dp once, at construction: at a density of 2 the line is 4 px
     * tall and 32 px wide, and each tab gets 24 px of side padding.
     */
    private val indicatorHeight = dp(2f)
    private val indicatorWidth = dp(16f)
    private val tabPadding = dp(12f).toInt()

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        // A ViewGroup skips onDraw by default; without this call the indicator is never drawn.
        setWillNotDraw(false)
        // The width wraps the tabs, so the container can grow wider than this view and be
        // scrolled.
        addView(tabsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    /** Builds the tabs from the pager's adapter titles and follows the pager from now on. */
    fun setViewPager(vp: ViewPager) {
        // Detaching from the previous pager stops a replaced pager from still moving this strip.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = vp
        // Removing before adding keeps a repeated call with the same pager from registering this
        // listener twice.
        vp.removeOnPageChangeListener(this)
        vp.addOnPageChangeListener(this)
        currentTab = vp.currentItem
        notifyDataSetChanged()
    }

    /** As setViewPager(vp), then selects tab index (scrolling the pager smoothly when smoothScroll). */
    fun setViewPager(vp: ViewPager, index: Int, smoothScroll: Boolean) {
        setViewPager(vp)
        // An index outside the built tabs is ignored, and so is every index when there is no
        // adapter. The pager then stays where it was.
        if (index in 0 until tabsContainer.childCount) {
            vp.setCurrentItem(index, smoothScroll)
            currentTab = index
            // Resetting the offset draws the line straight under the new tab, rather than partway
            // toward the next one.
            currentOffset = 0f
            updateTabStyles()
        }
    }

    /** Replaces the text of the tab at position. */
    fun updateTitle(position: Int, title: String) {
        (tabsContainer.getChildAt(position) as? TextView)?.text = title
    }

    private fun notifyDataSetChanged() {
        // Every rebuild starts from an empty strip, so with no adapter the strip is left empty.
        tabsContainer.removeAllViews()
        val adapter = viewPager?.adapter ?: return
        for (i in 0 until adapter.count) {
            val tab = TextView(context).apply {
                text = adapter.getPageTitle(i) ?: ""
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(tabPadding, 0, tabPadding, 0)
                setOnClickListener {
                    // This reads the pager's item at tap time. Tapping tab 2 while page 0 shows
                    // moves the pager and calls onTabSelect(2); tapping tab 2 again calls only
                    // onTabReselect(2).
                    if (viewPager?.currentItem != i) {
                        viewPager?.currentItem = i
                        listener?.onTabSelect(i)
                    } else {
                        listener?.onTabReselect(i)
                    }
                }
            }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        updateTabStyles()
    }

    private fun updateTabStyles() {
        for (i in 0 until tabsContainer.childCount) {
            (tabsContainer.getChildAt(i) as TextView).apply {
                setTextColor(if (i == currentTab) selectColor else unselectColor)
                typeface = if (i == currentTab) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
        invalidate()
    }

    private fun scrollToCurrentTab() {
        // With no tab at currentTab, for example in an empty strip, the scroll position is left
        // unchanged.
        val tab = tabsContainer.getChildAt(currentTab) ?: return
        val next = tabsContainer.getChildAt(currentTab + 1)
        // The centre is interpolated between this tab and the next. With a tab at left 100 and
        // width 80 (centre 140), a next tab at left 180 and width 120 (centre 240), and an offset
        // of 0.5, the centre is 190.
        val center = tab.left + tab.width / 2f + if (next != null) currentOffset * (next.left + next.width / 2f - tab.left - tab.width / 2f) else 0f
        // The scroll puts that centre in the middle of the view. coerceAtLeast(0) turns a negative
        // target near the start into 0: a centre of 190 in a 500 px view would give -60.
        smoothScrollTo((center - width / 2f).toInt().coerceAtLeast(0), 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = tabsContainer.getChildAt(currentTab) ?: return
        var center = tab.left + tab.width / 2f
        val next = tabsContainer.getChildAt(currentTab + 1)
        // The line slides only while a next tab exists and the pager is partway toward it, so on
        // the last tab it stays put.
        if (next != null && currentOffset > 0f) {
            center += currentOffset * (next.left + next.width / 2f - center)
        }
        val bottom = height.toFloat() - paddingBottom
        // The rectangle is centred on center: with a centre of 190 and a 32 px width it spans 174
        // to 206, and it sits just above the bottom padding.
        canvas.drawRect(center - indicatorWidth / 2, bottom - indicatorHeight, center + indicatorWidth / 2, bottom, indicatorPaint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentTab = position
        currentOffset = positionOffset
        scrollToCurrentTab()
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        currentTab = position
        // Colours change only on selection, not on every scroll step, so the highlight switches
        // once per page change.
        updateTabStyles()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
