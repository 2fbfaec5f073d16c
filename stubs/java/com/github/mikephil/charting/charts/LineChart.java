// Stand-in for MPAndroidChart 3.1's LineChart (not served by Maven): draws its data sets as lines (linear, stepped
// or Bezier), optionally filled, with circles, an x axis with formatted labels, y axes, legend and description;
// touching it highlights the nearest entry and shows the marker view there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The scale and pinch-zoom flags are only stored and never read, so this stub never zooms or
     * pans its viewport, unlike MPAndroidChart's LineChart, which scales and drags its content.
     */
    private boolean mDragEnabled = true, mScaleEnabled = true, mPinchZoom, mDrawGridBackground, mDrawBorders;
    private float xMin, xMax, yMin, yMax, left, top, right, bottom;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float px(float x) {
        return left + (xMax == xMin ? 0.5f : (x - xMin) / (xMax - xMin)) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private boolean hasEntries() {
        if (mData == null || mData.getDataSets() == null) return false;
        for (ILineDataSet set : mData.getDataSets()) if (!set.getEntries().isEmpty()) return true;
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (!hasEntries()) {
            paint.setColor(0xFFF7BD33);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float space = yMax == yMin ? 1 : (yMax - yMin) * 0.1f;
        yMin -= space;
        yMax += space;
        float pad = dp(10), text = mXAxis.getTextSize();
        left = getPaddingLeft() + pad + (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? dp(30) : 0);
        right = getWidth() - getPaddingRight() - pad - (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? dp(30) : 0);
        top = getPaddingTop() + pad;
        bottom = getHeight() - getPaddingBottom() - pad - (mLegend.isEnabled() ? dp(20) : 0);
        boolean xBottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (xBottom) bottom -= text + dp(6);
            else top += text + dp(6);
        }
        if (mDrawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawXAxis(canvas, xBottom);
        // Both y axes share one range built from every entry, whereas MPAndroidChart gives each
        // axis the range of the data sets bound to it.
        drawYAxis(canvas, mAxisLeft, left, Paint.Align.RIGHT, -dp(4));
        drawYAxis(canvas, mAxisRight, right, Paint.Align.LEFT, dp(4));
        if (mDrawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF000000);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        List<ILineDataSet> sets = mData.getDataSets();
        for (ILineDataSet s : sets) drawSet(canvas, (LineDataSet) s);
        drawHighlight(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (mLegend.isEnabled()) {
            float x = left, y = getHeight() - getPaddingBottom() - dp(10), size = dp(mLegend.getFormSize());
            paint.setTextSize(mLegend.getTextSize());
            paint.setTextAlign(Paint.Align.LEFT);
            for (ILineDataSet s : sets) {
                LineDataSet set = (LineDataSet) s;
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - size, x + size, y, paint);
                x += size + dp(4);
                String label = set.getLabel() == null ? "" : set.getLabel();
                paint.setColor(mLegend.getTextColor());
                canvas.drawText(label, x, y, paint);
                x += paint.measureText(label) + dp(10);
            }
        }
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            paint.setColor(mDescription.getTextColor());
            paint.setTextSize(mDescription.getTextSize());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean xBottom) {
        if (!mXAxis.isEnabled()) return;
        float y = xBottom ? bottom : top;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(left, y, right, y, paint);
        float gran = Math.max(mXAxis.getGranularity(), 1e-3f);
        int count = (int) ((xMax - xMin) / gran) + 1, maxLabels = Math.max(1, (int) ((right - left) / dp(40)));
        float step = gran * (float) Math.ceil(count / (double) maxLabels);
        paint.setTextSize(mXAxis.getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (float v = (float) Math.ceil(xMin / gran) * gran; v <= xMax + 1e-4f; v += step) {
            float x = px(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xFFDDDDDD);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mXAxis.getTextColor());
                String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
                canvas.drawText(label == null ? "" : label, x, xBottom ? y + mXAxis.getTextSize() + dp(4) : y - dp(4), paint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float textDx) {
        if (!axis.isEnabled()) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(x, top, x, bottom, paint);
        paint.setTextSize(axis.getTextSize());
        paint.setTextAlign(align);
        // This stub always draws six evenly spaced labels across the padded range, while
        // MPAndroidChart rounds its y labels to tidy intervals and follows the axis label count.
        for (int i = 0; i <= 5; i++) {
            float v = yMin + (yMax - yMin) * i / 5, y = py(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xFFDDDDDD);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x + textDx, y, paint);
            }
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        Path path = new Path();
        Entry prev = entries.get(0);
        path.moveTo(px(prev.getX()), py(prev.getY()));
        for (int i = 1; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x0 = px(prev.getX()), y0 = py(prev.getY()), x1 = px(e.getX()), y1 = py(e.getY());
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(x1, y0);
                    path.lineTo(x1, y1);
                    break;
                case HORIZONTAL_BEZIER:
                    path.cubicTo((x0 + x1) / 2, y0, (x0 + x1) / 2, y1, x1, y1);
                    break;
                // The control points come only from the two endpoints here, while MPAndroidChart's
                // cubic mode also uses the neighbouring entries to shape each curve.
                case CUBIC_BEZIER:
                    float d = (x1 - x0) * set.getCubicIntensity();
                    path.cubicTo(x0 + d, y0, x1 - d, y1, x1, y1);
                    break;
                default:
                    path.lineTo(x1, y1);
            }
            prev = e;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(px(prev.getX()), bottom);
            fill.lineTo(px(entries.get(0).getX()), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(9));
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float x = px(e.getX()), y = py(e.getY()), r = dp(set.getCircleSize());
            if (r > 0) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, r, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, r / 2, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(0xFF000000);
                // Entry values are formatted with the x axis formatter here, not with the data
                // set's own formatter, which MPAndroidChart uses.
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(e.getY()), x, y - r - dp(4), paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) return;
        LineDataSet set = (LineDataSet) mData.getDataSets().get(mHighlight.getDataSetIndex());
        if (!set.isHighlightEnabled()) return;
        Entry entry = null;
        for (Entry e : set.getEntries()) if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) entry = e;
        if (entry == null) return;
        float x = px(entry.getX()), y = py(entry.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(set.getHighLightColor());
        canvas.drawLine(x, top, x, bottom, paint);
        canvas.drawLine(left, y, right, y, paint);
        if (mMarker != null) {
            mMarker.refreshContent(entry, mHighlight);
            mMarker.draw(canvas, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && mDragEnabled)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            Highlight nearest = null;
            float best = Float.MAX_VALUE;
            List<ILineDataSet> sets = mData.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                for (Entry e : sets.get(i).getEntries()) {
                    // Only the horizontal distance decides here, and the earliest entry wins ties,
                    // while MPAndroidChart picks, among the entries nearest in x, the one closest
                    // to the touch point in both directions.
                    float d = Math.abs(px(e.getX()) - event.getX());
                    if (d < best) {
                        best = d;
                        nearest = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
            mHighlight = nearest;
            invalidate();
        } else if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}
