/*
 * A bottom dialog lets the user pick a single day or a day range in a month calendar and passes
 * the result to a listener as a pair of strings. The calendar's range callbacks store the start
 * and end picks in the dialog's fields. The arrow buttons page through months, and the
 * month-change callback keeps the title in step. On confirm, the stored picks become begin-of-day
 * and end-of-day strings and the dialog closes; the close icon reports null instead.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cn.hutool.core.date.DateTime
import com.melrerel.mc.R
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.DateUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

class RangeDateSelectDialog(context: Context, listener: OnRangeSelectedListener) : BaseBottomDialog(context),
    CalendarView.OnCalendarRangeSelectListener, View.OnClickListener, CalendarView.OnMonthChangeListener {

    val listener : OnRangeSelectedListener

    /**
     * Current selection: the first tap sets start, the second sets end, and a new first tap clears
     * end again.
     */
    var start : Calendar? = null
    var end : Calendar? = null

    /**
     * The ids looked up in init and onClick all come from this layout.
     */
    override fun onCreate() {
        setContentView(R.layout.dialog_select_date)
    }

    init {
        this.listener = listener
        findViewById<CalendarView>(R.id.rangeMonthView).setOnCalendarRangeSelectListener(this)
        findViewById<CalendarView>(R.id.rangeMonthView).setOnMonthChangeListener(this)
        findViewById<Button>(R.id.confirmBtn).setOnClickListener(this)
        val c = java.util.Calendar.getInstance()
        // The title starts at today's month. java.util.Calendar months are zero-based, so +1 gives
        // 1–12; March, for example, yields 3.
        findViewById<TextView>(R.id.monthTxt).text = context.resources.getString(R.string.dialog_month_title, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1)
        findViewById<ImageView>(R.id.monthPreviousImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.monthNextImg).setOnClickListener(this)
        findViewById<Button>(R.id.confirmBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.dialogCloseImg).setOnClickListener(this)
    }

    override fun onCalendarSelectOutOfRange(calendar: Calendar?) {
    }

    override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {
    }

    /**
     * Null calendars are ignored. isEnd false marks a new start, so any earlier end is dropped and
     * the range is rebuilt from scratch.
     */
    override fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean) {
        calendar?.apply {
            logd("calendar", "${this.year}-${this.month}-${this.day} ::: $isEnd")
            if (isEnd)
                end = this
            else{
                start = this
                end = null
            }
        }
    }

    override fun onClick(v: View?) {
        v?.apply {
            when(this.id){
                R.id.monthPreviousImg -> {
                    findViewById<CalendarView>(R.id.rangeMonthView).scrollToPre(true)
                }
                R.id.monthNextImg -> {
                    findViewById<CalendarView>(R.id.rangeMonthView).scrollToNext(true)
                }
                R.id.confirmBtn -> {
                    // With nothing picked, confirm just closes without notifying the listener.
                    if(start == null && end == null){
                        this@RangeDateSelectDialog.dismiss()
                    } else {
                        // When only a start is picked, the range covers that one day. A start on
                        // the 5th yields the beginning of the 5th and the end of the 5th.
                        if(end == null){
                            listener.onChange(Pair(DateUtils.beginOfDay(DateTime.of(start!!.timeInMillis)).toString(),
                                DateUtils.endOfDay(DateTime.of(start!!.timeInMillis)).toString()))
                            this@RangeDateSelectDialog.dismiss()
                        } else {
                            // When both are picked, the range runs from the beginning of the start
                            // day to the end of the end day, each sent as DateTime.toString
                            // output.
                            listener.onChange(Pair(DateUtils.beginOfDay(DateTime.of(start!!.timeInMillis)).toString(),
                                DateUtils.endOfDay(DateTime.of(end!!.timeInMillis)).toString()))
                            this@RangeDateSelectDialog.dismiss()
                        }
                    }
                }
                R.id.dialogCloseImg -> {
                    // Closing reports null. This differs from confirming with no selection, which
                    // reports nothing at all.
                    listener.onChange(null)
                    this@RangeDateSelectDialog.dismiss()
                }
            }
        }
    }

    override fun onMonthChange(year: Int, month: Int) {
        // The title follows the calendar as it pages, using the year and month exactly as the
        // library passes them.
        findViewById<TextView>(R.id.monthTxt).text = context.resources.getString(R.string.dialog_month_title, year, month)
    }

    /**
     * Receives the begin and end strings, or null when the dialog is dismissed through the close
     * icon.
     */
    interface OnRangeSelectedListener{
        fun onChange(range : Pair<String, String>?)
    }
}
