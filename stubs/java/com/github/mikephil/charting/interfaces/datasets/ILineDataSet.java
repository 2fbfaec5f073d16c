// Stand-in for MPAndroidChart 3.1's ILineDataSet (not served by Maven): the type LineData holds.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();
}
