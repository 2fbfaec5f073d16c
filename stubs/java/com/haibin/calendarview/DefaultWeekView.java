// Stand-in for the Haibin CalendarView's DefaultWeekView (not served by Maven): day numbers, a circle on the
// selected days and, when the fork's showDot is on, a dot under days whose data-source status is not 0.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import cn.hutool.core.date.DateTime;

public class DefaultWeekView extends WeekView {
    public DefaultWeekView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float cx = x + mItemWidth / 2f, cy = mTextBaseLine;
        canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, isSelected ? mSelectTextPaint
                : calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        if (mDelegate.isShowDot() && mDelegate.getStatusByDate(new DateTime(calendar.getTimeInMillis())) != 0)
            canvas.drawCircle(cx, mItemHeight - mItemHeight / 8f, mItemHeight / 18f, mSelectedPaint);
    }
}
