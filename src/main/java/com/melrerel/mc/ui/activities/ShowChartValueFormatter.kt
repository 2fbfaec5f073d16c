package com.melrerel.mc.ui.activities

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * X-axis labels of the team growth chart: entry x values are indexes into xDataList, so each
 * label is the date at that index (blank for an x outside the list).
 */
class ShowChartValueFormatter(private val xDataList: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = xDataList.getOrNull(value.toInt()) ?: ""
}
