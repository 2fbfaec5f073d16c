// Stand-in for MPAndroidChart 3.1's Chart (not served by Maven): data, texts, legend, x axis, marker and touch
// settings shared by the charts; the drawing is in LineChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T> extends View {
    protected T mData;
    protected String mNoDataText = "No chart data available.";
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected MarkerView mMarker;
    protected Highlight mHighlight;
    protected boolean mTouchEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setMarkerView(MarkerView marker) {
        mMarker = marker;
        if (marker != null) marker.setChartView(this);
    }

    /** Animation is not played: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }
}
