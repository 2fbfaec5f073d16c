/*
 * Builds a bottom sheet entirely in code: a bar with cancel, title and confirm, then a row of four
 * number pickers. Its initial times come from a TaskAddEntity, and the chosen range goes to a
 * listener. pickers is lateinit and is set only in onCreate, so calling data before onCreate
 * throws. onCreate also sets its own 08:00 and 20:00 defaults.
 */
package com.melrerel.mc.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.ui.view.BaseBottomDialog

import java.util.Calendar
import java.util.Date

/**
 * Bottom dialog picking a start and an end time of day (hour and minute each). 确定 passes both
 * as Dates of today to the listener and leaves the dialog open, so the caller dismisses it once
 * the range is accepted; 取消 only closes it.
 */
class TimeBottomDialog(context: Context, style: Int) : BaseBottomDialog(context, style) {

    /**
     * setHour treats this list as an hour picker followed by its minute picker, so index 0 is the
     * start and index 2 is the end.
     */
    private lateinit var pickers: List<NumberPicker>
    /**
     * Stays null until listener is called; until then a tap on 确定 does nothing.
     */
    private var onsureClick: OnsureClick? = null

    interface OnsureClick {
        fun onSureClick(startDate: Date?, endDate: Date?)
    }

    override fun onCreate() {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val top = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        // 16 dp in pixels, for example 32 px at density 2.0.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        fun text(s: String, weight: Float, g: Int) = TextView(context).apply {
            text = s
            textSize = 16f
            gravity = g
            setPadding(pad, pad, pad, pad)
            // A width of 0 with a weight splits the bar by weight (1 + 2 + 1), giving each button
            // a quarter and the title half.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
        }
        val cancel = text("取消", 1f, Gravity.START)
        val sure = text("确定", 1f, Gravity.END)
        top.addView(cancel)
        top.addView(text("选择时间", 2f, Gravity.CENTER))
        top.addView(sure)
        root.addView(top)

        val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
        // start hour, start minute, end hour, end minute
        pickers = listOf(23, 59, 23, 59).map { max ->
            NumberPicker(context).apply {
                minValue = 0
                maxValue = max
                // Pads to two digits, so 5 shows as 05.
                setFormatter { String.format("%02d", it) }
                // Keeps the picker's inner text field from taking focus, so values change by
                // scrolling.
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            }
        }
        pickers.forEachIndexed { index, picker ->
            if (index == 2) row.addView(TextView(context).apply { text = "至"; setPadding(pad, 0, pad, 0) })
            row.addView(picker)
        }
        root.addView(row)
        setContentView(root)

        cancel.setOnClickListener { dismiss() }
        sure.setOnClickListener {
            // Nothing checks that the start comes before the end: 20:00 to 08:00 is passed as is,
            // with both times on today's date.
            onsureClick?.onSureClick(time(pickers[0].value, pickers[1].value), time(pickers[2].value, pickers[3].value))
        }
        // These defaults apply once the pickers exist; a later data call can overwrite them.
        setHour(0, "08:00")
        setHour(2, "20:00")
    }

    /**
     * Starts the pickers at the entity's startHour and endHour ("HH:mm").
     */
    fun data(entity: TaskAddEntity?): TimeBottomDialog {
        // A null entity leaves the current picker values.
        entity?.let {
            setHour(0, it.startHour)
            setHour(2, it.endHour)
        }
        return this
    }

    fun listener(onsureClick: OnsureClick): TimeBottomDialog {
        this.onsureClick = onsureClick
        return this
    }

    private fun setHour(index: Int, hhmm: String) {
        // Parts that are not numbers are dropped before counting, so "8:30" gives [8, 30], while
        // "ab:30" gives [30] and changes nothing.
        val parts = hhmm.split(":").mapNotNull { it.trim().toIntOrNull() }
        if (parts.size >= 2) {
            // Out-of-range values are clamped, not rejected: "25:70" sets 23 and 59.
            pickers[index].value = parts[0].coerceIn(0, 23)
            pickers[index + 1].value = parts[1].coerceIn(0, 59)
        }
    }

    /**
     * Uses today's date from the device clock and time zone, with seconds and milliseconds zeroed,
     * so (9, 5) gives today at 09:05:00.000.
     */
    private fun time(hour: Int, minute: Int): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
