// Stand-in for contrarywind's WheelView from Android-PickerView 4.1.9 (not served by Maven): a vertical wheel of
// whole numbers from min to max that the user drags to pick one; the picked value sits between the divider lines.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class WheelView extends View {
    public interface OnItemSelectedListener {
        /**
         * Receives the picked number itself, whereas the listener in Android-PickerView receives
         * the index of the item in its adapter.
         */
        void onItemSelected(int value);
    }

    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG), centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            dividerPaint = new Paint();
    private int min, max, value;
    private String label = "";
    private boolean cyclic, centerLabel = true;
    private int visibleCount = 7, xOffset;
    private float lineSpacing = 1.6f, offset, lastY, downY;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outPaint.setColor(0xFFA8A8A8);
        centerPaint.setColor(0xFF2A2A2A);
        dividerPaint.setColor(0xFFD5D5D5);
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = Math.max(min, max);
        setValue(value);
    }

    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        outPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(3, count | 1);
        requestLayout();
    }

    /**
     * Only a lower bound of 1 is applied in this stub, while Android-PickerView's WheelView also
     * caps the multiplier at 4.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = Math.max(1f, multiplier);
        requestLayout();
    }

    public void setTextXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f + xOffset;
        int count = max - min + 1, half = visibleCount / 2 + 1;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int v = value + i;
            if (v < min || v > max) {
                if (!cyclic) continue;
                v = min + Math.floorMod(v - min, count);
            }
            float y = cy + i * ih - offset;
            boolean center = i == 0;
            String text = v + (centerLabel && !center ? "" : label);
            canvas.drawText(text, cx, y + baseline, center ? centerPaint : outPaint);
        }
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, dividerPaint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                int steps = Math.round(offset / itemHeight());
                if (steps != 0) {
                    offset -= steps * itemHeight();
                    int v = value + steps, count = max - min + 1;
                    if (cyclic) v = min + Math.floorMod(v - min, count);
                    else if (v < min || v > max) offset = 0;
                    value = Math.max(min, Math.min(max, v));
                }
                invalidate();
                return true;
            // Release snaps straight to the nearest item and notifies the listener at once, while
            // the library's WheelView flings with inertia and smooth-scrolls to rest before it
            // reports the selection.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) < itemHeight() / 4) {
                    // a tap above or below the centre moves the wheel to the tapped item
                    int step = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    int v = value + step, count = max - min + 1;
                    value = cyclic ? min + Math.floorMod(v - min, count) : Math.max(min, Math.min(max, v));
                }
                offset = 0;
                invalidate();
                if (listener != null) listener.onItemSelected(value);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
