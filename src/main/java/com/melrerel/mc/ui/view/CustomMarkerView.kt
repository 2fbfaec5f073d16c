/*
 * A chart marker that shows the label for a highlighted entry and its value, capped at 9999+. It
 * sits above the touched point. Past a fixed x of 450 px it switches to the left of the point with
 * a second background, and it is kept inside the chart vertically.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrerel.mc.R
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class CustomMarkerView(var mContext: Context, var layoutResource : Int, var xDataList :List<String>) : MarkerView(mContext,layoutResource) {
    private var tvDate: TextView = findViewById(R.id.team_data_floating_date)
    private var tvCount: TextView = findViewById(R.id.team_data_floating_count)
    private var ll_root: ConstraintLayout = findViewById(R.id.ll_root)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The entry's x is truncated to an index, so it must fall inside xDataList.
        tvDate.text = xDataList[e.x.toInt()]
        // For example, y = 12345.7 shows "9999+", while 9999.9 truncates to 9999.
        tvCount.text = if (e.y.toInt() > 9999) {//最大显示9999+
            "9999+"
        } else e.y.toInt().toString()
    }

    override fun getOffset(): MPPointF {
        // Puts the marker's bottom-left corner on the touched point.
        return MPPointF(0f, -height.toFloat())
    }


    /**
     * Reused for every draw so that no new point is allocated each frame.
     */
    private val mOffset2 = MPPointF()
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val rightBorder = 450f

        if (posX>rightBorder){
            ll_root.background = mContext.getDrawable(R.drawable.shape_team_data_floating_bg_2)
        }else{
            ll_root.background = mContext.getDrawable(R.drawable.shape_team_data_floating_bg_1)
        }

        val offset: MPPointF = getOffset()
        mOffset2.x = offset.x
        mOffset2.y = offset.y
        val chart: Chart<*>? = chartView

        val width = width.toFloat()
        val height = height.toFloat()

        // For example, posX 500 and width 200 give an x offset of -200, so the marker spans 300 to
        // 500.
        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX
        } else if (posX > rightBorder) {
            mOffset2.x = -width
        }

        // For example, posY 80 and height 120 would put the top at -40, so y becomes -80 and the
        // top rests at 0.
        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY
        } else if (chart != null && posY + height + mOffset2.y > chart.height) {
            mOffset2.y = chart.height - posY - height
        }
        return mOffset2
    }
}
