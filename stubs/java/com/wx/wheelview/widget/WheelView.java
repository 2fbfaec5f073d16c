// Stand-in for com.wx.wheelview's WheelView (not served by Maven). The app only names it as a layout view type,
// so it is a plain scrolling list view with no items until given some.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WheelView extends ListView {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
