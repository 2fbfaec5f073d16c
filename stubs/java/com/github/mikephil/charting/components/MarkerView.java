// Stand-in for MPAndroidChart 3.1's MarkerView (not served by Maven): a layout drawn next to the highlighted
// entry, kept inside the chart.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private final MPPointF mOffset = new MPPointF(), mOffset2 = new MPPointF();
    /**
     * Holds the chart strongly, where MPAndroidChart keeps it in a WeakReference.
     */
    private Chart chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setChartView(Chart chart) {
        this.chart = chart;
    }

    public Chart getChartView() {
        return chart;
    }

    public MPPointF getOffset() {
        return mOffset;
    }

    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;
        float width = getWidth(), height = getHeight();
        if (posX + mOffset2.x < 0) mOffset2.x = -posX;
        else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) mOffset2.x = chart.getWidth() - posX - width;
        if (posY + mOffset2.y < 0) mOffset2.y = -posY;
        else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) mOffset2.y = chart.getHeight() - posY - height;
        return mOffset2;
    }

    /** Called with the highlighted entry before drawing; subclasses fill their views here. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    public void draw(Canvas canvas, float posX, float posY) {
        // Measures and lays out before every draw; MPAndroidChart does this in refreshContent
        // instead, which is empty in this stub.
        measureAndLayout();
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
