// Stand-in for the Haibin CalendarView's BaseView (not served by Maven): paints, cell size and the shared touch
// handling of month and week views; a tap picks the day, a horizontal swipe moves to the next or previous page.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected CalendarViewDelegate mDelegate;
    protected Paint mCurMonthTextPaint = paint(0xFF111111), mOtherMonthTextPaint = paint(0xFFE1E1E1),
            mCurDayTextPaint = paint(0xFF407FF3), mSelectTextPaint = paint(0xFFFFFFFF), mSchemeTextPaint = paint(0xFF333333),
            mSelectedPaint = paint(0xFF407FF3), mSchemePaint = paint(0x50CFCFCF);
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    List<Calendar> mItems = new ArrayList<>();
    private float downX, downY;

    public BaseView(Context context) {
        super(context);
    }

    private Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(15 * getContext().getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        mItemHeight = delegate.itemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
    }

    /** Called once the view is set up, before drawing: subclasses prepare their paints here. */
    protected void onPreviewHook() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = (w - getPaddingLeft() - getPaddingRight()) / 7;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX, slop = mItemWidth / 3f;
                // This view turns swipes into page changes itself; in the library, month and week
                // pages sit in ViewPagers that handle swipes, and the day view only turns taps
                // into clicks.
                if (dx > getWidth() / 4f) mDelegate.view.scrollToPre(true);
                else if (dx < -getWidth() / 4f) mDelegate.view.scrollToNext(true);
                else if (Math.abs(dx) < slop && Math.abs(event.getY() - downY) < slop && mItemWidth > 0) {
                    int col = (int) ((event.getX() - getPaddingLeft()) / mItemWidth), row = (int) (event.getY() / mItemHeight);
                    int index = row * 7 + Math.max(0, Math.min(6, col));
                    if (index >= 0 && index < mItems.size()) mDelegate.view.onDayClick(mItems.get(index));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
