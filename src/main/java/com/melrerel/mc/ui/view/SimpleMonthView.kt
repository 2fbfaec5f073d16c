/*
 * The calendar library calls three hooks. onPreviewHook sets the vertical inset, onDrawSelected
 * fills the band for a selected day, and onDrawText draws the day number with a paint chosen by
 * the day's state.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.graphics.Canvas
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.melrerel.module_common.utils.Utils

/**
 * Month cells for range selection: every day of the selected range is drawn on a band across the cell.
 */
class SimpleMonthView(context: Context) : MonthView(context) {

    /**
     * The vertical inset in px. It is 0 until onPreviewHook sets it to 4dp.
     */
    private var mPadding = 0

    override fun onPreviewHook() {
        mPadding = Utils.dipToPx(context, 4f)
    }

    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        // The rect spans the full cell width so adjacent selected days join into one band. At
        // density 3 (inset 12px), a 60px-high cell is filled from y+12 to y+48.
        canvas?.drawRect(x.toFloat(), (y + mPadding).toFloat(), (x + mItemWidth).toFloat(), (y + mItemHeight - mPadding).toFloat(), mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
    }

    override fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        // The first match wins: selected, then today, then current month, then other month.
        val paint = when {
            isSelected -> mSelectTextPaint
            calendar!!.isCurrentDay -> mCurDayTextPaint
            calendar.isCurrentMonth -> mCurMonthTextPaint
            else -> mOtherMonthTextPaint
        }
        canvas?.drawText(calendar!!.day.toString(), x + mItemWidth / 2f, y + mTextBaseLine, paint)
    }
}
