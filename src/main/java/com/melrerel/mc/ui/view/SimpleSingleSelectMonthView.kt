/*
 * onPreviewHook sets the circle radius. onDrawSelected draws that circle centred in a selected
 * cell, and onDrawText draws the label with a paint chosen by the day's state.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.graphics.Canvas
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.melrerel.module_common.utils.Utils

/**
 * Month cells for single selection: the chosen day is a filled circle, today shows "今".
 */
class SimpleSingleSelectMonthView(context: Context) : MonthView(context) {

    /**
     * The radius in px. It is 0 until onPreviewHook sets it to 16dp, which is 48px at density 3.
     */
    private var mRadius = 0f

    override fun onPreviewHook() {
        mRadius = Utils.dipToPx(context, 16f).toFloat()
    }

    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        canvas?.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, mRadius, mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
    }

    override fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        // Today shows 今 instead of its number, even when it is selected.
        val text = if (calendar!!.isCurrentDay) "今" else calendar.day.toString()
        // The same order as the range view: selected, then today, then current month, then other
        // month.
        val paint = when {
            isSelected -> mSelectTextPaint
            calendar.isCurrentDay -> mCurDayTextPaint
            calendar.isCurrentMonth -> mCurMonthTextPaint
            else -> mOtherMonthTextPaint
        }
        canvas?.drawText(text, x + mItemWidth / 2f, y + mTextBaseLine, paint)
    }
}
