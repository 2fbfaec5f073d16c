// Stand-in for the Haibin CalendarView as modified by the app's fork (not served by Maven): a week-day bar over a
// month page (or a week page), with default, single or range selection, an intercept hook, month/week change
// reports, and the fork's showDot switch and IDataSource day status. The month and week view classes, selection
// mode and show mode come from the layout attributes month_view, week_view, select_mode and calendar_show_mode
// when present, or from the setters.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.hutool.core.date.DateTime;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    /** The fork's source of a day's status, drawn as a dot when showDot is on. */
    public interface IDataSource {
        int getStatusByDate(DateTime date);
    }

    private final CalendarViewDelegate mDelegate;
    private final FrameLayout mMonthPager, mWeekPager;
    private MonthView mMonthView;
    private WeekView mWeekView;
    private boolean weekOnly;
    private int mYear, mMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDelegate = new CalendarViewDelegate(this);
        String monthClass = null, weekClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i), value = String.valueOf(attrs.getAttributeValue(i));
            if (name.equals("month_view")) monthClass = value;
            else if (name.equals("week_view")) weekClass = value;
            else if (name.equals("select_mode"))
                mDelegate.selectMode = value.startsWith("range") || value.equals("2") ? 2 : value.startsWith("single") || value.equals("1") ? 1 : 0;
            else if (name.equals("calendar_show_mode")) weekOnly = value.equals("only_week_view") || value.equals("1");
        }
        // Builds a fixed Sunday-first bar with fixed labels; the library draws its bar through a
        // WeekBar class and honours a configurable first day of the week, which this stub ignores.
        LinearLayout weekBar = new LinearLayout(context);
        for (String d : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView t = new TextView(context);
            t.setText(d);
            t.setGravity(Gravity.CENTER);
            t.setTextColor(0xFF333333);
            weekBar.addView(t, new LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1));
        }
        addView(weekBar);
        // Each pager is a plain FrameLayout holding one page view that is refilled in place, where
        // the library uses swipeable ViewPagers with neighbouring pages.
        addView(mMonthPager = new FrameLayout(context));
        addView(mWeekPager = new FrameLayout(context));
        mMonthPager.setVisibility(weekOnly ? GONE : VISIBLE);
        mWeekPager.setVisibility(weekOnly ? VISIBLE : GONE);
        mYear = mDelegate.selected.getYear();
        mMonth = mDelegate.selected.getMonth();
        setMonthView(load(monthClass, DefaultMonthView.class));
        setWeekView(load(weekClass, DefaultWeekView.class));
    }

    private Class<?> load(String name, Class<?> fallback) {
        try {
            if (name != null) return Class.forName(name.startsWith(".") ? getContext().getPackageName() + name : name);
        } catch (ClassNotFoundException ignored) {
        }
        return fallback;
    }

    private <V extends BaseView> V make(Class<?> cls, FrameLayout pager) {
        try {
            @SuppressWarnings("unchecked") V v = (V) cls.getConstructor(Context.class).newInstance(getContext());
            v.setup(mDelegate);
            pager.removeAllViews();
            pager.addView(v);
            return v;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
    }

    public void setMonthView(Class<?> cls) {
        mMonthView = make(cls, mMonthPager);
        mMonthView.setMonth(mYear, mMonth);
    }

    void setWeekView(Class<?> cls) {
        mWeekView = make(cls, mWeekPager);
        mWeekView.setWeek(mDelegate.selected);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.selectListener = listener;
    }

    /** With no mode set by attribute or setter, a range listener means range selection. */
    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mDelegate.rangeListener = listener;
        if (mDelegate.selectMode < 0 && listener != null) mDelegate.selectMode = CalendarViewDelegate.SELECT_MODE_RANGE;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mDelegate.interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mDelegate.weekChangeListener = listener;
    }

    public void setSelectSingleMode() {
        mDelegate.selectMode = CalendarViewDelegate.SELECT_MODE_SINGLE;
        mDelegate.singleChosen = false;
        refresh();
    }

    public void setSelectRangeMode() {
        mDelegate.selectMode = CalendarViewDelegate.SELECT_MODE_RANGE;
        mDelegate.rangeStart = mDelegate.rangeEnd = null;
        refresh();
    }

    public void setSelectStartCalendar(Calendar calendar) {
        mDelegate.rangeStart = calendar;
        mDelegate.rangeEnd = null;
        show(calendar, true);
    }

    public void setSelectEndCalendar(Calendar calendar) {
        if (mDelegate.rangeStart != null && calendar.compareTo(mDelegate.rangeStart) >= 0) mDelegate.rangeEnd = calendar;
        refresh();
    }

    public boolean getShowDot() {
        return mDelegate.showDot;
    }

    public void setShowDot(boolean showDot) {
        mDelegate.showDot = showDot;
        refresh();
    }

    public void dataSource(IDataSource dataSource) {
        mDelegate.dataSource = dataSource;
        refresh();
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.selected;
    }

    public FrameLayout getMonthViewPager() {
        return mMonthPager;
    }

    public FrameLayout getWeekViewPager() {
        return mWeekPager;
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        c.setTimeInMillis(c.getTimeInMillis());
        select(c, false);
    }

    public void scrollToCurrent() {
        select(new Calendar(java.util.Calendar.getInstance()), false);
    }

    /**
     * smoothScroll is ignored and the page changes at once, while the library animates the pager
     * when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        page(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        page(1);
    }

    /** Moves a month (or a week in week-only mode); in default mode the selection moves along, as in the library. */
    private void page(int dir) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        if (weekOnly) {
            c.setTimeInMillis(mDelegate.selected.getTimeInMillis());
            c.add(java.util.Calendar.WEEK_OF_YEAR, dir);
        } else {
            c.set(mYear, mMonth - 1, 1);
            c.add(java.util.Calendar.MONTH, dir);
            java.util.Calendar today = java.util.Calendar.getInstance();
            if (c.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                    && c.get(java.util.Calendar.MONTH) == today.get(java.util.Calendar.MONTH)) c = today;
        }
        Calendar day = new Calendar(c);
        if (mDelegate.mode() == CalendarViewDelegate.SELECT_MODE_DEFAULT) select(day, false);
        else show(day, true);
    }

    private void select(Calendar c, boolean isClick) {
        mDelegate.selected = c;
        mDelegate.singleChosen = true;
        if (mDelegate.selectListener != null) mDelegate.selectListener.onCalendarSelect(c, isClick);
        show(c, true);
    }

    /** Shows the page holding the day, reporting a month or week change. */
    private void show(Calendar c, boolean notify) {
        boolean monthChanged = c.getYear() != mYear || c.getMonth() != mMonth;
        List<Calendar> oldWeek = mWeekView.mItems.isEmpty() ? null : new java.util.ArrayList<>(mWeekView.mItems);
        mYear = c.getYear();
        mMonth = c.getMonth();
        mMonthView.setMonth(mYear, mMonth);
        mWeekView.setWeek(c);
        if (notify && weekOnly && mDelegate.weekChangeListener != null && !mWeekView.mItems.equals(oldWeek))
            mDelegate.weekChangeListener.onWeekChange(new java.util.ArrayList<>(mWeekView.mItems));
        if (notify && monthChanged && mDelegate.monthChangeListener != null)
            mDelegate.monthChangeListener.onMonthChange(mYear, mMonth);
    }

    /**
     * There is no minimum or maximum date here, so onCalendarOutOfRange,
     * onCalendarSelectOutOfRange and onSelectOutOfRange are never called, unlike the library,
     * which reports days outside its date range or ranges outside its size limits.
     */
    void onDayClick(Calendar c) {
        OnCalendarInterceptListener intercept = mDelegate.interceptListener;
        if (intercept != null && intercept.onCalendarIntercept(c)) {
            intercept.onCalendarInterceptClick(c, true);
            return;
        }
        if (mDelegate.mode() != CalendarViewDelegate.SELECT_MODE_RANGE) {
            select(c, true);
            return;
        }
        boolean isEnd = mDelegate.rangeStart != null && mDelegate.rangeEnd == null && c.compareTo(mDelegate.rangeStart) >= 0;
        if (isEnd) mDelegate.rangeEnd = c;
        else {
            mDelegate.rangeStart = c;
            mDelegate.rangeEnd = null;
        }
        if (mDelegate.rangeListener != null) mDelegate.rangeListener.onCalendarRangeSelect(c, isEnd);
        show(c, true);
    }

    private void refresh() {
        mMonthView.invalidate();
        mWeekView.invalidate();
    }
}
