/*
 * Bottom-sheet dialog for choosing when a task runs: one day, a start-to-end range over several
 * days, or a repeat by day, week or month with a cutoff row. setData uses the layout views, so it
 * must run after onCreate has set the content view. setData copies the entity's task and repeat
 * types into fields and sets the calendar mode and visible sections. Calendar callbacks write the
 * chosen days into startDay and endDay, and the radio group switches repeatType and installs a
 * week or month adapter. onClick checks these fields for the current taskType, writes them back
 * into taskAddEntity and passes it to the OnConfirm listener.
 */
package com.melrerel.mc.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.melrerel.mc.R
import com.melrerel.mc.modules.RepeatType
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.modules.TaskType
import com.melrerel.mc.ui.adapters.MonthDaySelectAdapter
import com.melrerel.mc.ui.adapters.WeekDaySelectAdapter
import com.melrerel.module_common.extensions.dayOfMonth
import com.melrerel.module_common.extensions.month
import com.melrerel.module_common.extensions.year
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.DateUtils
import com.bigkoo.pickerview.view.TimePickerView
import com.haibin.calendarview.CalendarView
import kotlinx.android.synthetic.main.dialog_task_date_select.*

import java.util.Calendar
import java.util.Date

/**
 * The dialog is its own click, calendar select, range select, month change and radio listener, so
 * onCreate registers this one instance everywhere and all callbacks share the fields below as
 * state.
 */
class TaskDateSelectBottomDialog(context: Context) :
    BaseBottomDialog(context, R.style.bottomWebDialogStyle), View.OnClickListener,
    CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarRangeSelectListener,
    RadioGroup.OnCheckedChangeListener, CalendarView.OnMonthChangeListener {

    /**
     * The entity being edited, set by setData and changed in place by onClick and onCheckedChanged
     * before being handed to OnConfirm; while it is null, every write through ?. is skipped.
     */
    var taskAddEntity: TaskAddEntity? = null
    /**
     * Nullable because it is copied from the entity; on submit of a repeat task, null or 0 means
     * no repeat type was chosen, and the confirm paths write it back only when it is not -1.
     */
    var repeatType: Int? = RepeatType.SINGLE_DAY.code()
    /**
     * Picks which validation branch onClick runs; changed by setData and by the single and repeat
     * tabs.
     */
    var taskType: Int = TaskType.SINGLE_DAY.code()
    /**
     * Days as yyyy-MM-dd strings; an empty string means not chosen, which both confirm paths
     * reject for single and multi-day tasks.
     */
    var startDay: String = "";
    var endDay: String = "";
    var finishTime: String = ""
    lateinit var pvCustomTime: TimePickerView
    /**
     * A new adapter is built each time the week or month radio button is checked, and onClick
     * reads its getSelect() as the repeat days.
     */
    var monthAdapter: MonthDaySelectAdapter? = null
    var weekAdapter: WeekDaySelectAdapter? = null
    /**
     * When null, the confirm buttons still check input and update the entity, but they neither
     * notify nor dismiss.
     */
    var onConfirm: OnConfirm? = null
    override fun onCreate() {
        setContentView(R.layout.dialog_task_date_select)
        // Outside taps do not cancel the dialog; the close image and the deadline confirm path
        // call dismiss explicitly.
        setCanceledOnTouchOutside(false)
        calendarView.setOnMonthChangeListener(this)
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnCalendarRangeSelectListener(this)
        monthPreviousImg.setOnClickListener(this)
        monthNextImg.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
        dialogCloseImg.setOnClickListener(this)
        tv_single.setOnClickListener(this)
        rg_repeat_type.setOnCheckedChangeListener(this)
        tv_repeat.setOnClickListener(this)
        tv_single.setOnClickListener(this)
        tv_deadLine.setOnClickListener(this)
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so +1 shows March as 3 in the initial title.
        monthTxt.text = context.resources.getString(
            R.string.dialog_month_title,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1
        )
        // Intercepted days cannot be selected; any day whose timeInMillis is earlier than now is
        // intercepted, which blocks past dates.
        calendarView.setOnCalendarInterceptListener(object :
            CalendarView.OnCalendarInterceptListener {
            override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar?): Boolean {
                return calendar?.timeInMillis!! < Date().time
            }

            @SuppressLint("ShowToast")
            override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                if (calendar?.timeInMillis!! < Date().time) {
                    Toast.makeText(context, "不能选择以前的日期", Toast.LENGTH_SHORT)
                        .show()
                }
            }

        })
    }

    /**
     * Copies the entity's types into the fields and sets up the view for that taskType; returns
     * this so it can be chained with listener.
     */
    fun setData(taskAddEntity: TaskAddEntity): TaskDateSelectBottomDialog {
        this.taskAddEntity = taskAddEntity
        repeatType = taskAddEntity.repeatType
        taskType = taskAddEntity.taskType
        when (taskType) {
            // Multi-day tasks use range mode with SimpleMonthView, showing the calendar and hiding
            // the tab row, repeat options and deadline row.
            TaskType.MULTI_DAYS.code() -> {
                //以周为周期
                calendarView.setSelectRangeMode()
                calendarView.setMonthView(SimpleMonthView::class.java)
                cl_main.visibility = View.GONE
                calendarHeader.visibility = View.VISIBLE
                calendarLyt.visibility = View.VISIBLE
                rg_repeat_type.visibility = View.GONE
                cl_deadLine.visibility = View.GONE
                // A stored range is restored only when both times are present; they are parsed
                // with the full date-time pattern, unlike the yyyy-MM-dd strings this dialog
                // produces.
                if (!taskAddEntity.startTime.isNullOrEmpty() && !taskAddEntity.endTime.isNullOrEmpty()
                ) {
                    val startCalendar = DateUtils.parse(taskAddEntity.startTime, "yyyy-MM-dd HH:mm:ss")
                    var calendar = com.haibin.calendarview.Calendar()
                    calendar.timeInMillis = startCalendar.time
                    calendarView.setSelectStartCalendar(calendar)
                    val endCalendar = DateUtils.parse(taskAddEntity.endTime, "yyyy-MM-dd HH:mm:ss")
                    calendar = com.haibin.calendarview.Calendar()
                    calendar.timeInMillis = endCalendar.time
                    calendarView.setSelectEndCalendar(calendar)
                }
            }
            // Repeat tasks hide the calendar and show the radio group and deadline row, with the
            // repeat tab styled as selected.
            TaskType.REPEAT.code() -> {
                //重复任务 以天或者周或者月为周期
                calendarView.setSelectSingleMode()
                calendarView.setMonthView(SimpleSingleSelectMonthView::class.java)
                cl_main.visibility = View.VISIBLE
                v_repeat.visibility = View.VISIBLE
                tv_repeat.setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
                tv_repeat.textSize = 16F
                tv_single.textSize = 14F
                tv_single.setTextColor(ContextCompat.getColor(context, R.color.gray_9DA1AA))
                v_single.visibility = View.INVISIBLE
                rg_repeat_type.visibility = View.VISIBLE
                cl_deadLine.visibility = View.VISIBLE
                calendarHeader.visibility = View.GONE
                calendarLyt.visibility = View.GONE

                // repeatType already holds the entity's value here, so the onCheckedChanged this
                // triggers sees no type change and keeps the entity's repeatArray, which the new
                // adapter then shows; unknown codes fall back to the day option.
                when (repeatType) {
                    RepeatType.SINGLE_DAY.code() -> {
                        rg_repeat_type.check(R.id.rd_day)
                    }
                    RepeatType.REPEAT_WEEK.code() -> {
                        rg_repeat_type.check(R.id.rd_week)
                    }
                    RepeatType.REPEAT_MONTH.code() -> {
                        rg_repeat_type.check(R.id.rd_month)
                    }
                    else -> {
                        rg_repeat_type.check(R.id.rd_day)
                    }
                }

                // isNever takes priority over a stored cutoff; otherwise the row shows the first
                // 11 characters of the cutoff string.
                if (taskAddEntity.isNever) {
                    tv_deadLine.text = "永不结束"
                } else {
                    if (!taskAddEntity.repeatCutOfTime.isNullOrEmpty()) {
                        tv_deadLine.text = taskAddEntity.repeatCutOfTime?.substring(0, 11)
                    }
                }
            }
            else -> {
                //单次任务 xxxx-xx-xx
                calendarView.setSelectSingleMode()
                calendarView.setMonthView(SimpleSingleSelectMonthView::class.java)
                cl_main.visibility = View.VISIBLE
                v_repeat.visibility = View.INVISIBLE
                v_single.visibility = View.VISIBLE
                tv_repeat.setTextColor(ContextCompat.getColor(context, R.color.gray_9DA1AA))
                tv_repeat.textSize = 14F
                tv_single.textSize = 16F
                tv_single.setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
                rg_repeat_type.visibility = View.GONE
                cl_deadLine.visibility = View.GONE
                calendarHeader.visibility = View.VISIBLE
                calendarLyt.visibility = View.VISIBLE
                val calendar = Calendar.getInstance()
                startDay = DateUtils.format(Date(), "yyyy-MM-dd")
                endDay = DateUtils.format(Date(), "yyyy-MM-dd")
                //若初始化已经选择完时间，则滚动时间回到改时间
                if (!taskAddEntity.startTime.isNullOrEmpty()) {
                    calendar.time = DateUtils.parse(
                        taskAddEntity.startDay, "yyyy-MM-dd"
                    )
                    // Scrolls the calendar to the stored day; without a stored start time it
                    // scrolls to the current month instead.
                    calendarView.scrollToCalendar(
                        calendar.year(),
                        calendar.month() + 1,
                        calendar.dayOfMonth()
                    )
                } else {
                    calendarView.scrollToCurrent()
                }

            }
        }
        return this
    }


    /**
     * Dispatches on the clicked view id; the deadline row and submit button run the same per-type
     * checks and write-back, then call different OnConfirm methods.
     */
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            // The arrows page the calendar with animation, and onMonthChange then updates the
            // title.
            R.id.monthPreviousImg -> {
                calendarView.scrollToPre(true)
            }
            R.id.monthNextImg -> {
                calendarView.scrollToNext(true)
            }
            // Unlike submit, a repeat task here needs no repeat type to be chosen, and the dialog
            // is dismissed after onFinishTimeClick.
            R.id.tv_deadLine -> {
                when (taskType) {
                    TaskType.MULTI_DAYS.code() -> {
                        // An endDay cleared by onCalendarRangeSelect is reported separately from a
                        // missing start.
                        if (startDay.isEmpty()) {
                            context.toast("请选择开始和结束时间")
                            return
                        }
                        if (endDay.isEmpty()) {
                            context.toast("请选择结束时间")
                            return
                        }
                        taskAddEntity?.startDay = startDay
                        taskAddEntity?.endDay = endDay
                    }
                    TaskType.SINGLE_DAY.code() -> {
                        if (startDay.isEmpty()) {
                            Toast.makeText(context, "请选择任务时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                        if (endDay.isEmpty()) {
                            Toast.makeText(context, "请选择任务时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                        taskAddEntity?.startDay = startDay
                        taskAddEntity?.endDay = endDay
                    }
                    else ->{
                        // Only week and month repeats carry a day list; a day repeat passes with
                        // repeatArray left as it is.
                        if (repeatType != null && (repeatType == RepeatType.REPEAT_WEEK.code() || repeatType == RepeatType.REPEAT_MONTH.code())) {
                            if (repeatType == RepeatType.REPEAT_MONTH.code()) {
                                if (monthAdapter?.getSelect().isNullOrEmpty()) {
                                    Toast.makeText(context, "请选择任务执行时间", Toast.LENGTH_SHORT).show()
                                    return
                                }
                                taskAddEntity?.repeatArray = monthAdapter?.getSelect()
                            }
                            if (repeatType == RepeatType.REPEAT_WEEK.code()) {
                                if (weekAdapter?.getSelect().isNullOrEmpty()) {
                                    Toast.makeText(context, "请选择任务执行时间", Toast.LENGTH_SHORT).show()
                                    return
                                }
                                taskAddEntity?.repeatArray = weekAdapter?.getSelect()
                            }
                        }
                    }
                }
                // A repeatType of -1 is never written back, so the entity keeps its own value
                // then, while taskType is written so a tab switch reaches the entity.
                if (onConfirm != null) {
                    if (repeatType != -1) {
                        taskAddEntity?.repeatType = repeatType
                    }
                    taskAddEntity?.taskType = taskType
                    onConfirm?.onFinishTimeClick(taskAddEntity)
                    dismiss()
                }
            }
            R.id.dialogCloseImg -> {
                dismiss()
            }
            // Switches only the pending type; the entity's taskType changes only when a confirm
            // path runs.
            R.id.tv_single -> {
                //单次任务
                taskType = TaskType.SINGLE_DAY.code()
                calendarHeader.visibility = View.VISIBLE
                calendarLyt.visibility = View.VISIBLE
                v_repeat.visibility = View.INVISIBLE
                v_single.visibility = View.VISIBLE
                tv_repeat.setTextColor(ContextCompat.getColor(context, R.color.gray_9DA1AA))
                tv_repeat.textSize = 14F
                tv_single.textSize = 16F
                tv_single.setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
                rg_repeat_type.visibility = View.GONE
                rc_day_select.visibility = View.GONE
                cl_deadLine.visibility = View.GONE
                if(taskAddEntity?.taskType == TaskType.REPEAT.code() ){

                }
            }
            // Shows the repeat options and the day grid; the grid holds whichever adapter the
            // radio group last installed.
            R.id.tv_repeat -> {
                //重复任务
                taskType = TaskType.REPEAT.code()
                calendarHeader.visibility = View.GONE
                calendarLyt.visibility = View.GONE
                v_repeat.visibility = View.VISIBLE
                v_single.visibility = View.INVISIBLE
                tv_repeat.setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
                tv_repeat.textSize = 16F
                tv_single.textSize = 14F
                tv_single.setTextColor(ContextCompat.getColor(context, R.color.gray_9DA1AA))
                rg_repeat_type.visibility = View.VISIBLE
                rc_day_select.visibility = View.VISIBLE
                cl_deadLine.visibility = View.VISIBLE
                if(taskAddEntity?.taskType == TaskType.SINGLE_DAY.code() ){

                }
            }
            // Unlike the deadline path, a repeat task must have a repeat type chosen, and the
            // dialog stays open after onConfirmClick.
            R.id.tv_submit->{
                when (taskType) {
                    TaskType.MULTI_DAYS.code() -> {
                        if (startDay.isEmpty()) {
                            context.toast("请选择开始和结束时间")
                            return
                        }
                        if (endDay.isEmpty()) {
                            context.toast("请选择结束时间")
                            return
                        }
                        taskAddEntity?.startDay = startDay
                        taskAddEntity?.endDay = endDay
                    }
                    TaskType.SINGLE_DAY.code() -> {
                        if (startDay.isEmpty()) {
                            Toast.makeText(context, "请选择任务时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                        if (endDay.isEmpty()) {
                            Toast.makeText(context, "请选择任务时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                        taskAddEntity?.startDay = startDay
                        taskAddEntity?.endDay = endDay
                    }
                    else ->{
                        // Null or 0 means no repeat type was picked.
                        if (repeatType == null || repeatType == 0) {
                            Toast.makeText(context, "请选择任务重复类型", Toast.LENGTH_SHORT).show()
                            return
                        }
                        else if(repeatType == RepeatType.REPEAT_MONTH.code()){
                            if (monthAdapter?.getSelect().isNullOrEmpty()) {
                                Toast.makeText(context, "请选择任务执行时间", Toast.LENGTH_SHORT).show()
                                return
                            }
                            taskAddEntity?.repeatArray = monthAdapter?.getSelect()

                        }else if(repeatType == RepeatType.REPEAT_WEEK.code()){
                            if (weekAdapter?.getSelect().isNullOrEmpty()) {
                                Toast.makeText(context, "请选择任务执行时间", Toast.LENGTH_SHORT).show()
                                return
                            }
                            taskAddEntity?.repeatArray = weekAdapter?.getSelect()

                        }
                    }
                }
                if (onConfirm != null) {
                    if (repeatType != -1) {
                        taskAddEntity?.repeatType = repeatType
                    }
                    taskAddEntity?.taskType = taskType
                    onConfirm?.onConfirmClick(taskAddEntity)
                }
            }
        }
    }

    /**
     * Called by the calendar when the visible month changes, including after the arrow buttons,
     * and writes the given year and month into the title.
     */
    @SuppressLint("SetTextI18n")
    override fun onMonthChange(year: Int, month: Int) {
        monthTxt.text = context.resources.getString(
            R.string.dialog_month_title,
            year,
            month
        )
    }

    /**
     * Returns this so it can be chained with setData.
     */
    fun listener(onConfirm: OnConfirm): TaskDateSelectBottomDialog {
        this.onConfirm = onConfirm
        return this
    }

    /**
     * Both methods receive the same changed taskAddEntity; onFinishTimeClick comes from the
     * deadline row and is followed by dismiss, onConfirmClick comes from submit with no dismiss.
     */
    interface OnConfirm {
        fun onFinishTimeClick(taskAddEntity: TaskAddEntity?)

        fun onConfirmClick(taskAddEntity: TaskAddEntity?)
    }

    /**
     * In single mode a tapped day becomes both start and end, so a single-day task carries equal
     * start and end days.
     */
    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
        if (calendar != null) {
            startDay = DateUtils.format(Date(calendar.timeInMillis), "yyyy-MM-dd")
            endDay  = DateUtils.format(Date(calendar.timeInMillis),  "yyyy-MM-dd")
        }

    }

    /**
     * Required by the listener interfaces; out-of-range taps are ignored.
     */
    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
    }

    override fun onCalendarSelectOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
    }

    /**
     * Range taps update the fields only for multi-day tasks.
     */
    override fun onCalendarRangeSelect(calendar: com.haibin.calendarview.Calendar?, isEnd: Boolean) {
        if (calendar != null) {
            logd(
                "calendar",
                "${calendar.year}-${calendar.month}-${calendar.day} ::: $isEnd"
            )
            // A start tap clears endDay so a stale end cannot pair with a new start. An end tap is
            // kept only if it is strictly after startDay: with start and end on the same day,
            // after() is false, so endDay is cleared and the confirm paths ask for an end time.
            if (taskType == TaskType.MULTI_DAYS.code()) {
                if (isEnd) {
                    endDay =
                        DateUtils.format(Date(calendar.timeInMillis), "yyyy-MM-dd")
                    if (!DateUtils.parse(endDay, "yyyy-MM-dd")!!.after(DateUtils.parse(
                            startDay, "yyyy-MM-dd"))) {
                        Toast.makeText(context, "结束时间必须晚于开始时间", Toast.LENGTH_SHORT).show()
                        endDay = "";
                    }
                } else {
                    startDay =
                        DateUtils.format(Date(calendar.timeInMillis), "yyyy-MM-dd")
                    endDay = ""
                }
            }
        }
    }

    /**
     * Required by the range listener; picks outside the allowed range are ignored.
     */
    override fun onSelectOutOfRange(calendar: com.haibin.calendarview.Calendar?, isOutOfMinRange: Boolean) {
    }

    /**
     * Switching to a different repeat type clears the entity's repeatArray so days chosen for
     * weeks do not carry into months; checking the same type again keeps the list.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rd_day -> {
                if (repeatType != RepeatType.SINGLE_DAY.code()) {
                    taskAddEntity?.repeatArray?.clear()
                }
                repeatType = RepeatType.SINGLE_DAY.code()
                rc_day_select.visibility = View.GONE
            }
            R.id.rd_week -> {
                if (repeatType != RepeatType.REPEAT_WEEK.code()) {
                    taskAddEntity?.repeatArray?.clear()
                }
                repeatType = RepeatType.REPEAT_WEEK.code()
                rc_day_select.visibility = View.VISIBLE
                // The day grid has seven columns.
                rc_day_select.layoutManager = GridLayoutManager(context, 7)
                // The adapter is handed the entity's own list, or a new empty list when there is
                // none; onClick reads the choice back through getSelect().
                val repeatArray: ArrayList<Int> = taskAddEntity?.repeatArray ?: arrayListOf()
                weekAdapter = WeekDaySelectAdapter(context, repeatArray)


                rc_day_select.adapter = weekAdapter
            }
            R.id.rd_month -> {
                // Same rule as the week option: the list is cleared only on a change of repeat
                // type.
                if (repeatType != RepeatType.REPEAT_MONTH.code()) {
                    taskAddEntity?.repeatArray?.clear()
                }
                repeatType = RepeatType.REPEAT_MONTH.code()
                rc_day_select.visibility = View.VISIBLE
                rc_day_select.layoutManager = GridLayoutManager(context, 7)
                val repeatArray: ArrayList<Int> = taskAddEntity?.repeatArray ?: arrayListOf()
                monthAdapter = MonthDaySelectAdapter(context, repeatArray)
                rc_day_select.adapter = monthAdapter
            }

        }
    }

}
