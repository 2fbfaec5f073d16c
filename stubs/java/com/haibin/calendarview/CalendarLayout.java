// Stand-in for the Haibin CalendarView's CalendarLayout (not served by Maven): a vertical container for a
// CalendarView and the content below it (the stand-in does not fold the month into a week).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
