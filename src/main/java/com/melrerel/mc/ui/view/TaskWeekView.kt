/*
 * Draws each day cell of a one-row week strip for the CalendarView library. It mirrors
 * TaskMonthView, but vertical positions come from mTextBaseLine and mItemHeight alone, shifted up
 * by hOffset, because week callbacks pass no y. onPreviewHook calls the base hook first, then sets
 * the radii and three status paints. Text is "今" for the current day, otherwise the day number.
 * Selected days use mSelectTextPaint and every other day mSchemeTextPaint. For days other than
 * today, while isShowDot is set, a status from mDelegate.getStatusByDate picks a colored dot under
 * the number.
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
import com.haibin.calendarview.WeekView
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class TaskWeekView(context: Context) : WeekView(context) {

    /**
     * Radius of the selected and scheme circles, 16 dp in pixels.
     */
    private var mRadius = 0f
    private var mMarkRadius = 0f
    /**
     * Dot paints for statuses 1, 2 and 3.
     */
    private var mFinishPaint = Paint()
    private var mUnFinishedPaint = Paint()
    private var mInComingPaint = Paint()

    /**
     * Shifts text, circles and the background up by this many pixels; at 0 they sit at the
     * library's default positions.
     */
    private var hOffset = 0f

    override fun onPreviewHook() {
        super.onPreviewHook()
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
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // There is no row offset: the baseline is the strip's own text baseline minus hOffset.
        val cY = mTextBaseLine - hOffset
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
                // Scheme and plain days both draw with mSchemeTextPaint, whatever the month.
                drawText(
                    preStr,
                    cX,
                    cY,
                    if (calendar.isCurrentDay) mSchemeTextPaint else mSchemeTextPaint
                )
            } else {
                drawText(
                    preStr,
                    cX,
                    cY,
                    if (calendar.isCurrentDay) mSchemeTextPaint else mSchemeTextPaint
                )
            }

            //各种类型的小圆点
            if (!calendar.isCurrentDay && mDelegate.isShowDot){
                // The dot sits 15 dp below the unshifted baseline, so hOffset does not move it.
                val markY = mTextBaseLine + Utils.dipToPx(context,15.0f)
                val date = "${calendar.year}-${calendar.month}-${calendar.day}"
                var circlePaint : Paint? = null
                // Statuses other than 1, 2 and 3 draw no dot.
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
        hasScheme: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2f
        // Vertical center of the strip, moved up by hOffset.
        val cy = mItemHeight / 2f-hOffset
        canvas?.drawCircle(cx, cy, mRadius, mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
        val cx = x + mItemWidth / 2f
        // Same center and radius as the selected circle.
        val cy = mItemHeight / 2f-hOffset
        canvas?.drawCircle(cx, cy, mRadius, mSchemePaint)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }
}
