// Stand-in for MPAndroidChart 3.1's ComponentBase (not served by Maven): enabled flag, text size and colour.
package com.github.mikephil.charting.components;

import android.content.res.Resources;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f * Resources.getSystem().getDisplayMetrics().density;
    protected int mTextColor = 0xFF000000;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** Size in dp, kept in pixels. */
    public void setTextSize(float size) {
        mTextSize = Math.max(6f, Math.min(24f, size)) * Resources.getSystem().getDisplayMetrics().density;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
