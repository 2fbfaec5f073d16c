/*
 * Draws each day cell of the month grid for the CalendarView library. onPreviewHook sets the
 * circle radii and the three status dot paints. onDrawSelected and onDrawScheme paint a circle
 * behind the day. onDrawText writes the day number, or "今" for the current day, with a paint
 * chosen by selection, scheme and month. For any other day, while the delegate's isShowDot is set,
 * it asks mDelegate.getStatusByDate for a status and maps it to one of the three dot colors.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.core.content.ContextCompat

import cn.hutool.core.date.DateTime

import com.melrerel.mc.R
import com.melrerel.module_common.utils.Utils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class TaskMonthView(context: Context) : MonthView(context) {

    /**
     * Radius of the selected and scheme circles, 16 dp in pixels.
     */
    private var mRadius = 0f
    private var mMarkRadius = 0f
    /**
     * Dot paints for statuses 1, 2 and 3 from getStatusByDate.
     */
    private var mFinishPaint = Paint()
    private var mUnFinishedPaint = Paint()
    private var mInComingPaint = Paint()
    /**
     * Fills the radii and paints that the draw callbacks below read; before it runs, both radii
     * are 0.
     */
    override fun onPreviewHook() {
        mRadius = Utils.dipToPx(context,16f).toFloat()
        //提示圆点的半径
        mMarkRadius = QMUIDisplayHelper.dp2px(context, 3).toFloat()
        mFinishPaint.apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.blue_407FF3)
        }
        mUnFinishedPaint.apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.red_FC5454)
        }
        mInComingPaint.apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.black_4D141E34)
        }
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // Text baseline of the row starting at y; cX is the cell's horizontal center.
        val cY = y + mTextBaseLine
        val cX = x + mItemWidth / 2f
        // Throws if the library passes a null calendar.
        val preStr = if (calendar!!.isCurrentDay) {
            "今"
        } else {
            calendar.day.toString()
        }
        canvas?.run {
            if (isSelected) {
                drawText(
                    preStr,
                    cX,
                    cY,
                    if (calendar.isCurrentDay) mSelectTextPaint else mSelectTextPaint
                )
            } else if (hasScheme) {
                // Scheme days pick a paint by priority: current day first, then current month,
                // then other month.
                drawText(
                    preStr,
                    cX,
                    cY,
                    if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint
                )
            } else {
                drawText(
                    preStr,
                    cX,
                    cY,
                    if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
                )
            }

            //各种类型的小圆点
            if (!calendar.isCurrentDay && mDelegate.isShowDot){
                // The dot sits 15 dp below the text baseline.
                val markY = cY + Utils.dipToPx(context,15.0f)
                // Fields are not zero-padded, so month 3, day 5 yields "-3-5" at the end.
                val date = "${calendar.year}-${calendar.month}-${calendar.day}"
                var circlePaint : Paint? = null
                // Only statuses 1, 2 and 3 choose a paint; any other value leaves circlePaint null
                // and no dot is drawn.
                when(mDelegate.getStatusByDate(DateTime.of(date, "yyyy-MM-dd"))){
                    1 -> {
                        circlePaint = mFinishPaint
                    }
                    2 -> {
                        circlePaint = mUnFinishedPaint
                    }

                    3 -> {
                        circlePaint = mInComingPaint
                    }
                }
                if (circlePaint != null){
                    drawCircle(cX, markY, mMarkRadius, circlePaint)
                }
            }
        }
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2f
        // Centered in the cell, at the same point as the scheme circle.
        val cy = y + mItemHeight / 2f
        canvas?.drawCircle(cx, cy, mRadius, mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f
        // Same center and radius as the selected circle, but painted with mSchemePaint.
        canvas?.drawCircle(cx, cy, mRadius, mSchemePaint)
    }
}
