// Stand-in for the Haibin CalendarView's CalendarViewDelegate as modified by the app's fork (not served by Maven):
// the calendar's shared state (mode, selection, listeners) plus the fork's dot switch and status data source.
package com.haibin.calendarview;

import cn.hutool.core.date.DateTime;

public class CalendarViewDelegate {
    static final int SELECT_MODE_DEFAULT = 0, SELECT_MODE_SINGLE = 1, SELECT_MODE_RANGE = 2;
    final CalendarView view;
    int selectMode = -1, itemHeight;
    boolean showDot, singleChosen;
    Calendar selected, rangeStart, rangeEnd;
    CalendarView.OnCalendarSelectListener selectListener;
    CalendarView.OnCalendarRangeSelectListener rangeListener;
    CalendarView.OnCalendarInterceptListener interceptListener;
    CalendarView.OnMonthChangeListener monthChangeListener;
    CalendarView.OnWeekChangeListener weekChangeListener;
    CalendarView.IDataSource dataSource;

    CalendarViewDelegate(CalendarView view) {
        this.view = view;
        itemHeight = (int) (56 * view.getResources().getDisplayMetrics().density);
        selected = new Calendar(java.util.Calendar.getInstance());
    }

    int mode() {
        return selectMode < 0 ? SELECT_MODE_DEFAULT : selectMode;
    }

    public boolean isShowDot() {
        return showDot;
    }

    /** The day's status from the data source (0 when there is none). */
    public int getStatusByDate(DateTime date) {
        return dataSource == null ? 0 : dataSource.getStatusByDate(date);
    }

    boolean isSelected(Calendar c) {
        switch (mode()) {
            case SELECT_MODE_RANGE:
                return rangeStart != null && (c.equals(rangeStart)
                        || rangeEnd != null && c.compareTo(rangeStart) > 0 && c.compareTo(rangeEnd) <= 0);
            case SELECT_MODE_SINGLE:
                return singleChosen && c.equals(selected);
            default:
                return c.equals(selected);
        }
    }
}
