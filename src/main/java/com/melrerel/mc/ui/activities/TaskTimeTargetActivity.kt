/*
 * Lets the user edit the date and time settings of a TaskAddEntity, then returns the edited entity
 * to the caller. initView parses the entity from a JSON string extra, fills the labels and wires
 * the listeners. The date dialog reports back through onConfirmClick, and onConfirmClick rebuilds
 * the "yyyy-MM-dd HH:mm:ss" time strings or calls dealRepeat for repeating tasks. The hour pickers
 * report through onTimeSelect or onSureClick, which set startHour/endHour and recompute the same
 * strings. Every callback changes the one taskAddEntity in place. isStar decides whether the next
 * picked hour is a start or an end, and temp holds the entity while the cutoff-date picker is
 * open. After each change checkNull decides whether the next button is enabled.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.melrerel.mc.R
import com.melrerel.mc.modules.MainItem
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.ui.TimeBottomDialog
import com.melrerel.mc.ui.view.MainTypeBottomDialog
import com.melrerel.mc.ui.view.TaskDateSelectBottomDialog
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_TASK_ADD_TIME
import kotlin.jvm.internal.Ref

/**
 * Registered with ARouter under ROUTE_TASK_ADD_TIME. It implements four callback interfaces so
 * that the date dialog, the wheel pickers, the item list dialog and the start/end time dialog can
 * all report back to this activity.
 */
@Route(path = ROUTE_TASK_ADD_TIME)
class TaskTimeTargetActivity : BaseActivity(), TaskDateSelectBottomDialog.OnConfirm,
    OnTimeSelectListener,
    MainTypeBottomDialog.DialogItemClick,
    TimeBottomDialog.OnsureClick {

    /**
     * The entity being edited. It stays null until initView parses it. Many handlers assert it
     * with !!, so the incoming extra must parse to a non-null entity before any click is handled.
     */
    var taskAddEntity:TaskAddEntity?=null

    override fun getLayoutId(): Int = R.layout.activity_task_time_target_layout

    /**
     * Lazily extends the parent Kodein container, so bindings come from parentKodein.
     */
    override val kodein: LazyKodein by Kodein.lazy { extend(parentKodein) }

    /**
     * Kept so that onConfirmClick and dealRepeat can dismiss the dialog that called them. A new
     * dialog replaces it on every tap of the date label and after the cutoff picker closes.
     */
    private var dateDialog: TaskDateSelectBottomDialog? = null

    /**
     * Only assigned when the time label is tapped for a task that is not multi-day. onSureClick
     * dismisses it, so only that dialog may call onSureClick.
     */
    lateinit var timeDialog: TimeBottomDialog

    /**
     * Rebuilt on every initTimePicker call, so each show uses the current isStar state and the
     * current hours.
     */
    lateinit var pvTime: TimePickerView
    /**
     * Rebuilt by initCustomTimePicker each time the date dialog asks for a cutoff date.
     */
    lateinit var pvCustomTime: TimePickerView
    /**
     * True while the next hour picked is a start hour. onTimeSelect and onSureClick set it to
     * false after a start is taken, and a tap on the time label sets it back to true.
     */
    var isStar = true

    /**
     * The entity handed over by the date dialog's finish-time click. The cutoff picker writes into
     * it, and it is given back to a fresh date dialog when the picker closes.
     */
    var temp:TaskAddEntity?=null
    /**
     * Holds an end timestamp built as "day HH:mm:00". dealRepeat uses it for endTime, and the
     * cutoff picker uses it for repeatCutOfTime.
     */
    var finishTime = ""

    /**
     * taskAddEntity must be parsed before clickListener and initText run, because both read it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TitleView>(R.id.title_view).addOnclickListener(this)
        configStatusBar()
        // The entity arrives as a JSON string under "taskAddEntity" and is parsed with ARouter's
        // SerializationService after init with this context. The result goes back under the same
        // key as a Serializable object.
        val json = ARouter.getInstance().navigation(SerializationService::class.java)
        json.init(this)
        taskAddEntity = json.parseObject(intent.getStringExtra("taskAddEntity"), TaskAddEntity::class.java)

        clickListener()
        initText()
        val button:Button = findViewById(R.id.btn_next)
        // The next button starts enabled only if the parsed entity already passes checkNull.
        button.isEnabled = checkNull()
    }

    /**
     * 初始化textview
     */
    private fun initText() {
        // Chooses one of three label layouts. A multi-day task shows only the last day's end hour
        // and a "MM/dd - MM/dd" range. A single-day task shows its start day. Any other task is
        // treated as repeating: it shows the repeat rule and the daily "start - end" window.
        if(taskAddEntity?.taskType == 2){//多日任务
            val tvTaskTitle: TextView = findViewById(R.id.tv_taskTime_title)
            tvTaskTitle.text = "最后一日截止时间"
            val tvTaskTime: TextView = findViewById(R.id.tv_taskTime)
            tvTaskTime.text = taskAddEntity?.endHour.toString()

            val ivOnce: ImageView = findViewById(R.id.iv_singleDay)
            ivOnce.setImageResource(R.drawable.icon_poster_no_selected)

            val ivMul: ImageView = findViewById(R.id.iv_multiDay)
            ivMul.setImageResource(R.drawable.icon_poster_selected)

            // The range is shown only when both days are set. Otherwise tv_taskDate keeps the text
            // from the layout.
            if(!taskAddEntity?.startDay.isNullOrEmpty() && !taskAddEntity?.endDay.isNullOrEmpty()){
                val tvTaskDate: TextView = findViewById(R.id.tv_taskDate)
                val text = DateUtils.format(
                    DateUtils.parse(taskAddEntity?.startDay,"yyyy-MM-dd")!!,"MM/dd"
                )+" - "+DateUtils.format(
                    DateUtils.parse(taskAddEntity?.endDay,"yyyy-MM-dd"),"MM/dd"
                )
                tvTaskDate.text = text
            }
        }else{
            if(taskAddEntity?.taskType == 1){//单日任务
                if(!taskAddEntity?.startDay.isNullOrEmpty() ){
                    val tvTaskDate: TextView = findViewById(R.id.tv_taskDate)
                    val text =
                        DateUtils.format(
                            DateUtils.parse(taskAddEntity?.startDay,"yyyy-MM-dd"),"MM/dd")
                    tvTaskDate.text = text
                }

            }else{
                val tvTaskDate: TextView = findViewById(R.id.tv_taskDate)
                if (taskAddEntity?.repeatType == 1){//每天
                    tvTaskDate.text = "每天"
                }else if(taskAddEntity?.repeatType == 2){//每周
                    val stringBuffer = StringBuilder()

                    // day2Week gives two characters per weekday: the name plus a separator. Up to
                    // four days fit, and the trailing separator is cut. For example, days 1,3,5
                    // make 6 characters, which become 5. With five or more days the text is over 9
                    // characters, so it is cut to the first 9 and "..." is added.
                    taskAddEntity?.repeatArray!!.forEach {
                        stringBuffer.append(day2Week(it))
                    }
                    val text = if(stringBuffer.length > 9){
                        stringBuffer.substring(0,9)+"..."
                    }else {
                        stringBuffer.substring(0,stringBuffer.length - 1)
                    }
                    tvTaskDate.text = "每周$text"
                }else {
                    val stringBuffer = StringBuilder()

                    // Only values in 1..31 are appended, each followed by a separator. For
                    // example, 1,15,28 makes 8 characters, so it is shown as "1、15、28". 10,20,30
                    // makes exactly 9 characters, so it is not cut.
                    taskAddEntity?.repeatArray!!.forEach {
                        if(it in 1..31){
                            stringBuffer.append(it)
                            stringBuffer.append("、")
                        }
                    }
                    val text = if(stringBuffer.length > 9){
                        stringBuffer.substring(0,9)+"..."
                    }else {
                        stringBuffer.substring(0,stringBuffer.length - 1)
                    }
                    tvTaskDate.text = "每月${text}号"
                }
            }
            // Repeating tasks show both hours of the daily window.
            val tvTaskTitle: TextView = findViewById(R.id.tv_taskTime_title)
            tvTaskTitle.text = "每日具体时间"

            val tvTaskTime: TextView = findViewById(R.id.tv_taskTime)
            tvTaskTime.text = "${taskAddEntity?.startHour} - ${taskAddEntity?.endHour}"
        }
    }

    /**
     * 检查时间
     */
    private fun checkTime():Boolean{
        // Only single-day tasks are validated: endTime must be later than now. On failure it shows
        // a toast and reopens the hour picker in whatever isStar state it is in. All other types
        // pass.
        if(taskAddEntity?.taskType == 1){//单日任务
            if(DateUtils.parse(taskAddEntity?.endTime,"yyyy-MM-dd HH:mm:ss")!!.after(Date())){
                return true
            }else{
                toast("请选择正确的时间范围")
                initTimePicker()
            }
        }else{
            return true
        }

        return false
    }

    /**
     * 点击事件
     */
    private fun clickListener() {
        // Each tap builds a new date dialog seeded with the current entity. Its confirm comes back
        // through onConfirmClick.
        findViewById<TextView?>(R.id.tv_taskDate).setOnClickListener {
            dateDialog = TaskDateSelectBottomDialog(this).setData(taskAddEntity!!).listener(this)
            dateDialog?.show()
        }
        // checkNull runs again here because the button state may be stale. The delay hours are
        // then copied from the label, checkTime runs, and for repeating tasks the cutoff is
        // checked. Only then is the entity returned with RESULT_OK and the activity finished.
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            if(checkNull()){
                val tvTaskDate: TextView = findViewById(R.id.tv_delayHour)
                // The label text is written by onMainItemClick from item ids "1" to "6", and toInt
                // parses those.
                if(tvTaskDate.text.isNotEmpty()){
                    taskAddEntity?.delayHours = findViewById<TextView>(R.id.tv_delayHour).text.toString().toInt()
                }
                if(!checkTime()){
                    return@setOnClickListener
                }
                // Repeating tasks that never end skip the cutoff test. Every other repeating task
                // needs repeatCutOfTime to be strictly later than repeatStartTime.
                if(taskAddEntity?.taskType == 3 && taskAddEntity?.isNever!!){

                }else if(taskAddEntity?.taskType == 3
                    && !DateUtils.parseStandardToDateTimeEx(taskAddEntity?.repeatCutOfTime)!!.after(DateUtils.parseStandardToDateTimeEx(
                        taskAddEntity?.repeatStartTime))){
                    toast("任务截止时间应在第一次执行时间之后")
                    return@setOnClickListener
                }
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("taskAddEntity", taskAddEntity)
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        }

        //点击 一次性截至任务
        findViewById<ConstraintLayout?>(R.id.cl_singleDay).setOnClickListener {
            // Switching from multi-day resets the window to 08:00-20:00 and clears every day and
            // time field, so a stale range cannot carry over. Coming from any other type, the
            // fields are kept and only taskType changes.
            if(taskAddEntity?.taskType == 2){
                taskAddEntity?.startHour = "08:00"
                taskAddEntity?.endHour = "20:00"

                findViewById<TextView>(R.id.tv_taskDate).text = "请选择"

                taskAddEntity?.startDay = ""
                taskAddEntity?.endDay = ""
                taskAddEntity?.startTime = ""
                taskAddEntity?.endTime = ""
                taskAddEntity?.repeatStartTime = ""
                taskAddEntity?.repeatCutOfTime = ""
                taskAddEntity?.repeatArray = arrayListOf()
                taskAddEntity?.repeatDay = ""
            }

            taskAddEntity?.taskType = 1

            val tvTaskTitle: TextView = findViewById(R.id.tv_taskTime_title)
            tvTaskTitle.text = "每日具体时间"
            val tvTaskTime: TextView = findViewById(R.id.tv_taskTime)
            tvTaskTime.text = "${taskAddEntity?.startHour} - ${taskAddEntity?.endHour}"
            val ivOnce: ImageView = findViewById(R.id.iv_singleDay)
            ivOnce.setImageResource(R.drawable.icon_poster_selected)

            val ivMul: ImageView = findViewById(R.id.iv_multiDay)
            ivMul.setImageResource(R.drawable.icon_poster_no_selected)
            val button:Button = findViewById(R.id.btn_next)
            button.isEnabled = checkNull()

            // Picking the single-day option always marks the task as never ending.
            taskAddEntity?.isNever = true

        }
        //点击 多日任务
        findViewById<ConstraintLayout?>(R.id.cl_multiDay).setOnClickListener {
            // Fields are cleared and the default window is restored whenever the task was not
            // already multi-day. Tapping again while it is multi-day keeps the chosen dates.
            if(!(taskAddEntity?.taskType == 2)){
                taskAddEntity?.startHour = "08:00"
                taskAddEntity?.endHour = "20:00"

                findViewById<TextView>(R.id.tv_taskDate).text = "请选择"

                taskAddEntity?.startDay = ""
                taskAddEntity?.endDay = ""
                taskAddEntity?.startTime = ""
                taskAddEntity?.endTime = ""
                taskAddEntity?.repeatStartTime = ""
                taskAddEntity?.repeatCutOfTime = ""
                taskAddEntity?.repeatArray = arrayListOf()
                taskAddEntity?.repeatDay = ""
            }
                    val tvTaskTime: TextView = findViewById(R.id.tv_taskTime)
                    tvTaskTime.text = ""+taskAddEntity?.endHour
                    taskAddEntity?.taskType = 2
                    val ivOnce: ImageView = findViewById(R.id.iv_singleDay)
                    ivOnce.setImageResource(R.drawable.icon_poster_no_selected)
                    val ivMul: ImageView = findViewById(R.id.iv_multiDay)
                    ivMul.setImageResource(R.drawable.icon_poster_selected)
                    val tvTaskTitle: TextView = findViewById(R.id.tv_taskTime_title)
                    tvTaskTitle.text = "最后一日截止时间"
                    val button:Button = findViewById(R.id.btn_next)
                    button.isEnabled = checkNull()
        }
        // Toggling delay updates delayAble and shows or hides the delay-hour controls. The button
        // state is recomputed because checkNull requires a delay hour whenever delayAble is true.
        findViewById<CheckBox>(R.id.cb_allow_delay).setOnCheckedChangeListener { _, boolean ->
            if (boolean) {
                findViewById<TextView?>(R.id.tv_allowDelay).text = "允许"
                taskAddEntity?.delayAble = true
                findViewById<TextView>(R.id.tv_hour).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_delayHour).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_allowDelayHour_title).visibility = View.VISIBLE
            } else {
                findViewById<TextView?>(R.id.tv_allowDelay).text = "不允许"
                taskAddEntity?.delayAble = false
                findViewById<TextView?>(R.id.tv_hour).visibility = View.GONE
                findViewById<TextView?>(R.id.tv_delayHour).visibility = View.GONE
                findViewById<TextView?>(R.id.tv_allowDelayHour_title).visibility = View.GONE
            }
            val button:Button = findViewById(R.id.btn_next)
            button.isEnabled = checkNull()
        }
        // The hour can only be chosen after a date has produced startTime. Multi-day tasks use a
        // single wheel for the last day's deadline. All other types use TimeBottomDialog, which
        // returns start and end together through onSureClick.
        findViewById<TextView?>(R.id.tv_taskTime).setOnClickListener {
            if(taskAddEntity?.startTime.isNullOrEmpty()){
                toast("请先选择日期")
                return@setOnClickListener
            }
            isStar = true
            if(taskAddEntity?.taskType == 2){
                initTimePicker()
            }else{
                timeDialog = TimeBottomDialog(this, R.style.bottomWebDialogStyle).data(taskAddEntity).listener(this)
                timeDialog.show()
            }
        }
        // Both delay-hour views offer the same choices, 1 to 6, and both report to
        // onMainItemClick.
        findViewById<TextView?>(R.id.tv_hour).setOnClickListener {
            val data: ArrayList<MainItem> = arrayListOf(
                MainItem("1", "1"),
                MainItem("2", "2"),
                MainItem("3", "3"),
                MainItem("4", "4"),
                MainItem("5", "5"),
                MainItem("6", "6")
            )
            val dialog = MainTypeBottomDialog(this)
            dialog.list(data).addClickListener(this)
            dialog.show()
        }
        findViewById<TextView?>(R.id.tv_delayHour).setOnClickListener {
            val data: ArrayList<MainItem> = arrayListOf(
                MainItem("1", "1"),
                MainItem("2", "2"),
                MainItem("3", "3"),
                MainItem("4", "4"),
                MainItem("5", "5"),
                MainItem("6", "6")
            )
            val dialog = MainTypeBottomDialog(this)
            dialog.list(data).addClickListener(this)
            dialog.show()
        }
    }

    /**
     * Setting isChecked fires the change listener only when the state actually changes. When the
     * listener is already registered, that listener then shows or hides the delay controls to
     * match delayAble.
     */
    override fun initData(savedInstanceState: Bundle?) {
        findViewById<CheckBox?>(R.id.cb_allow_delay).isChecked = taskAddEntity?.delayAble!!
    }

    /**
     * Multi-day and single-day tasks need both startTime and endTime. Repeat types 2 and 3 need
     * repeatDay, which onConfirmClick fills with the JSON of repeatArray. Type 1 needs nothing
     * more. For every type, an allowed delay needs a delay-hour label with text.
     */
    fun checkNull():Boolean{
        if(taskAddEntity?.taskType == 2){
            if(taskAddEntity?.startTime.isNullOrEmpty()){
                return false
            }else if(taskAddEntity?.endTime.isNullOrEmpty()){
                return false
            }

        }else if(taskAddEntity?.taskType == 1){
            if(taskAddEntity?.startTime.isNullOrEmpty()){
                return false
            }else if(taskAddEntity?.endTime.isNullOrEmpty()){
                return false
            }
        }else{
            if(taskAddEntity?.repeatType == 3){
                if(taskAddEntity?.repeatDay.isNullOrEmpty()){
                    return false
                }
            }
            if(taskAddEntity?.repeatType == 2){
                if(taskAddEntity?.repeatDay.isNullOrEmpty()){
                    return false
                }
            }
        }

        if(taskAddEntity?.delayAble!!){
            if(findViewById<TextView?>(R.id.tv_delayHour).text.isEmpty()){
                return false
            }
        }

        return true
    }

    /**
     * Sorts repeatArray in ascending order before anything else, because the scans in dealRepeat
     * stop at the first value after today. Stores the sorted list as JSON in repeatDay, and then
     * adopts the dialog's entity as the one being edited.
     */
    override fun onConfirmClick(taskEntity:TaskAddEntity?){
        taskEntity?.repeatArray?.sort()
        taskEntity?.repeatDay = Gson().toJson(taskEntity!!.repeatArray)
        taskAddEntity = taskEntity!!
        when (taskEntity.taskType) {
            2 -> {
                val tvTaskDate: TextView = findViewById(R.id.tv_taskDate)
                val text = DateUtils.format(
                    DateUtils.parse(taskEntity.startDay,"yyyy-MM-dd"),"MM/dd")
                tvTaskDate.text = text+" - "+DateUtils.format(
                    DateUtils.parse(taskEntity.endDay,"yyyy-MM-dd")!!,"MM/dd")
                // Seconds are appended to the "HH:mm" hour. For example, startHour "08:00" becomes
                // "<startDay> 08:00:00".
                taskEntity.startTime = "${taskEntity.startDay} ${taskEntity.startHour}:00"
                taskEntity.endTime = "${taskEntity.endDay} ${taskEntity.endHour}:00"

                dateDialog?.dismiss()
            }
            1 -> {
                val tvTaskDate: TextView = findViewById(R.id.tv_taskDate)
                val text = DateUtils.format(
                    DateUtils.parse(taskEntity.startDay,"yyyy-MM-dd")!!,"MM/dd")
                tvTaskDate.text = text

                taskEntity.startTime = "${taskEntity.startDay} ${taskEntity.startHour}:00"
                // For a single-day task both ends fall on startDay, and the first run starts at
                // the same time as startTime.
                taskEntity.endTime = "${taskEntity.startDay} ${taskEntity.endHour}:00"
                taskEntity.repeatStartTime = "${taskEntity.startDay} ${taskEntity.startHour}:00"

                dateDialog?.dismiss()
            }else -> dealRepeat()
        }
        // Runs for every task type, after the branch has finished writing the fields.
        findViewById<Button>(R.id.btn_next).isEnabled = checkNull()
    }

    /**
     * 处理重复任务
     */
    private fun dealRepeat(){

        // endHour is read as "HH:mm": substring(0,2) gives the hour and substring(3,5) the minute.
        // With endHour "20:00", the first run is today at 19:59 and tomorrow from 20:00 on.
        if (taskAddEntity?.repeatType == 1){//每天
            findViewById<TextView>(R.id.tv_taskDate).text = "每天"
            val calendar = Calendar.getInstance()
            if(calendar[Calendar.HOUR_OF_DAY] < taskAddEntity?.endHour!!.substring(0,2).toInt()){
                taskAddEntity?.repeatStartTime = "${DateUtils.format(Date(),"yyyy-MM-dd")} ${taskAddEntity?.startHour}:00"

            }else if(calendar[Calendar.HOUR_OF_DAY] == taskAddEntity?.endHour!!.substring(0,2).toInt()){
                if(calendar[Calendar.MINUTE] < taskAddEntity?.endHour!!.substring(3,5).toInt()){
                    taskAddEntity?.repeatStartTime = "${DateUtils.format(Date(),"yyyy-MM-dd")} ${taskAddEntity?.startHour}:00"
                }else{
                    calendar.time = Date()
                    calendar.add(Calendar.DATE,1)
                    val sdf = DateUtils.format(calendar.time,"yyyy-MM-dd")
                    taskAddEntity?.repeatStartTime = "$sdf ${taskAddEntity?.startHour}:00"
                }
            }else{
                calendar.time = Date()
                calendar.add(Calendar.DATE,1)
                val sdf = DateUtils.format(calendar.time,"yyyy-MM-dd")
                taskAddEntity?.repeatStartTime = "$sdf ${taskAddEntity?.startHour}:00"
            }
        }else if(taskAddEntity?.repeatType == 2){//每周
            // The weekly label is built the same way as in initText.
            val stringBuffer = StringBuilder()

            taskAddEntity?.repeatArray!!.forEach {
                stringBuffer.append(day2Week(it))
            }
            val text = if(stringBuffer.length > 9){
                stringBuffer.substring(0,9)+"..."
            }else {
                stringBuffer.substring(0,stringBuffer.length - 1)
            }
            findViewById<TextView>(R.id.tv_taskDate).text = "每周$text"

            val calendar = Calendar.getInstance()
            calendar.minimalDaysInFirstWeek = 7
            val day = calendar.get(Calendar.HOUR_OF_DAY)
            var firstDay = calendar.get(Calendar.DAY_OF_WEEK)
            // Calendar.DAY_OF_WEEK counts 1 for Sunday through 7 for Saturday. This remaps it to 1
            // for Monday through 7 for Sunday, the numbering day2Week uses. So Sunday, 1, becomes
            // 7, and Monday, 2, becomes 1.
            firstDay = if(firstDay-1 == 0) 7 else firstDay-1
            // first selected weekday still to come, otherwise the first one
            val pastEnd = day > taskAddEntity?.endHour!!.substring(0,2).toInt() ||
                (day == taskAddEntity?.endHour!!.substring(0,2).toInt() && calendar[Calendar.MINUTE] >= taskAddEntity?.endHour!!.substring(3,5).toInt())
            // Falls back to the first selected value, or to 1 when nothing is selected.
            var day2day = taskAddEntity?.repeatArray!!.firstOrNull() ?: 1
            // The scan relies on repeatArray being sorted ascending, which onConfirmClick does
            // before calling here. If every selected weekday is before today, the first entry
            // is kept.
            for (repeatDay in taskAddEntity?.repeatArray!!) {
                if(firstDay < repeatDay || (firstDay == repeatDay && !pastEnd)){
                    day2day = repeatDay
                    break
                }
            }
            when {
                // A later weekday moves forward by the gap. A past weekday wraps into next week by
                // 7 - firstDay + day2day days. For example, on Friday (5) with only Tuesday (2)
                // selected, it adds 4 days. On the same weekday, the start date stays today unless
                // the end hour has already been reached, in which case it moves a week ahead.
                day2day > firstDay -> calendar.add(Calendar.DATE,day2day - firstDay)
                day2day == firstDay -> if(day > taskAddEntity?.endHour!!.substring(0,2).toInt()){
                    calendar.add(Calendar.DATE,7)
                }else if(day == taskAddEntity?.endHour!!.substring(0,2).toInt()){
                    if(calendar[Calendar.MINUTE] >= taskAddEntity?.endHour!!.substring(3,5).toInt()){
                        calendar.add(Calendar.DATE,7)
                    }
                }
                else -> calendar.add(Calendar.DATE,7 - firstDay + day2day)
            }
            // Only the date of the shifted calendar is used; startHour supplies the time of day.
            taskAddEntity?.let {
                it.repeatStartTime = "${DateUtils.format(calendar.time,"yyyy-MM-dd")} ${taskAddEntity?.startHour}:00"
            }

            logd("tag_month",
                "weekDay  ${taskAddEntity?.repeatStartTime.toString()}")
        }else{//每月
            val stringBuffer = StringBuilder()
            taskAddEntity?.repeatArray!!.forEach {
                if(it in 1..31){
                    stringBuffer.append(it)
                    stringBuffer.append("、")
                }
            }
            val text = if(stringBuffer.length > 9){
                stringBuffer.substring(0,9)+"..."
            }else {
                stringBuffer.substring(0,stringBuffer.length - 1)
            }
            findViewById<TextView>(R.id.tv_taskDate).text = "每月${text}号"
            val calendar = Calendar.getInstance()
            calendar.minimalDaysInFirstWeek = 7
            val day = calendar.get(Calendar.HOUR_OF_DAY)
            // Counts days of the month. It uses the same scan, and the same dependence on sort
            // order, as the weekly branch.
            val firstDay = calendar.get(Calendar.DAY_OF_MONTH)
            // first selected day of month still to come, otherwise the first one
            val pastEnd = day > taskAddEntity?.endHour!!.substring(0,2).toInt() ||
                (day == taskAddEntity?.endHour!!.substring(0,2).toInt() && calendar[Calendar.MINUTE] >= taskAddEntity?.endHour!!.substring(3,5).toInt())
            var day2day = taskAddEntity?.repeatArray!!.firstOrNull() ?: 1
            for (repeatDay in taskAddEntity?.repeatArray!!) {
                if(firstDay < repeatDay || (firstDay == repeatDay && !pastEnd)){
                    day2day = repeatDay
                    break
                }
            }
            when {
                // Example: today is the 10th and the 15th is selected, so 5 days are added. When
                // today is past the end hour, the same day moves ahead by the length of the
                // current month. For an earlier day the month length is also added: today the
                // 20th, the 5th selected, in a 31-day month gives 5 - 20 + 31 = 16 days.
                day2day > firstDay -> calendar.add(Calendar.DATE,day2day - firstDay)
                day2day == firstDay -> if(day > taskAddEntity?.endHour!!.substring(0,2).toInt()){
                    calendar.add(Calendar.DATE,calendar.getActualMaximum(Calendar.DATE))
                }else if(day == taskAddEntity?.endHour!!.substring(0,2).toInt()){
                    if(calendar[Calendar.MINUTE] >= taskAddEntity?.endHour!!.substring(3,5).toInt()){
                        calendar.add(Calendar.DATE,calendar.getActualMaximum(Calendar.DATE))
                    }
                }
                else -> calendar.add(Calendar.DATE,day2day - firstDay+calendar.getActualMaximum(Calendar.DATE))
            }
            taskAddEntity?.let {
                it.repeatStartTime = "${DateUtils.format(calendar.time,"yyyy-MM-dd")} ${taskAddEntity?.startHour}:00"
            }
            logd("tag_month",
                "monthDay  ${taskAddEntity?.repeatStartTime.toString()}")

        }

        // When no day was chosen, today's date is used for the end and for the start. endTime then
        // takes the finishTime built here.
        if(taskAddEntity?.endDay.isNullOrEmpty()){
            finishTime = "${DateUtils.format(Date(),"yyyy-MM-dd")} ${taskAddEntity?.endHour}:00"
        }else{
            finishTime = "${taskAddEntity?.endDay} ${taskAddEntity?.endHour}:00"
        }

        if(taskAddEntity?.startDay.isNullOrEmpty()){
            taskAddEntity?.startTime = "${DateUtils.format(Date(),"yyyy-MM-dd")} ${taskAddEntity?.startHour}:00"
        }else{
            taskAddEntity?.startTime = "${taskAddEntity?.startDay} ${taskAddEntity?.startHour}:00"
        }

        taskAddEntity?.endTime = finishTime

        // Only a task with isNever exactly false is checked; null skips the check. On failure the
        // dialog stays open so the user can pick again.
        if(taskAddEntity?.isNever == false && !DateUtils.parseStandardToDateTimeEx(taskAddEntity?.repeatCutOfTime)!!.after(DateUtils.parseStandardToDateTimeEx(taskAddEntity?.repeatStartTime))){
            toast("任务截止时间应在第一次执行时间之后")
            return
        }
        dateDialog?.dismiss()
    }

    /**
     * The date dialog asks for a cutoff date. Its entity is kept in temp so the picker callbacks
     * can write into it.
     */
    override fun onFinishTimeClick(taskAddEntity: TaskAddEntity?) {
        temp = taskAddEntity
        initCustomTimePicker()
        pvCustomTime.show()
    }

    private fun initCustomTimePicker() {
        // Handed to the custom layout listener inside a Ref.ObjectRef. It defaults to true when
        // temp is null.
        val isNever = temp?.isNever ?: true

        val startDate = Calendar.getInstance()
        // The wheel opens at the existing cutoff if there is one, otherwise at tomorrow. The
        // allowed range runs from tomorrow to ten years ahead.
        if(!temp?.repeatCutOfTime.isNullOrEmpty()){
            startDate.time = DateUtils.parse(temp?.repeatCutOfTime,"yyyy-MM-dd HH:mm:ss")
        }else{
            startDate.add(Calendar.DATE, 1)
        }

        val endDate = Calendar.getInstance()
        endDate.add(Calendar.DATE, 1)

        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.YEAR, 10)

        pvCustomTime = TimePickerBuilder(this
        ) { date, _ ->//选中事件回调
            temp?.endDay = DateUtils.format(date,"yyyy-MM-dd")
            // The day comes from the pick. The hour comes from this activity's taskAddEntity, not
            // from temp. The result becomes temp's repeatCutOfTime.
            finishTime = "${temp?.endDay} ${taskAddEntity?.endHour}:00"
            temp?.repeatCutOfTime = finishTime
        }.setLayoutRes(R.layout.dialog_finish_time_select_layout, TimePickerCustomLayoutListener(this, Ref.ObjectRef<Boolean>().apply { element = isNever })
        )//自定义布局
            .setDate(startDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(endDate, maxDate)
            .setContentTextSize(18)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(3f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .isDialog(false) //是否显示为对话框样式
            .build()

        // Runs whenever the picker closes, whether or not a date was picked. It reopens a fresh
        // date dialog seeded with temp, so the user returns to the date step.
        pvCustomTime.setOnDismissListener {
            dateDialog = TaskDateSelectBottomDialog(this).setData(temp!!).listener(this)
            dateDialog?.show()
        }

    }

    /**
     * The title and the starting wheel position come from startHour while isStar is true, and from
     * endHour otherwise. Multi-day tasks always use endHour with the deadline title. Only hour and
     * minute wheels are shown, and tapping outside closes the picker only during a start pick.
     */
    private fun initTimePicker() {
        val date = Calendar.getInstance()
        var title  = ""
        if(isStar){
            title = "请选择任务开始时间"
            date.time =
                DateUtils.parse(taskAddEntity?.startHour.toString(), "HH:mm")
        }else{
            title = "请选择任务结束时间"
            date.time =
                DateUtils.parse(taskAddEntity?.endHour.toString(), "HH:mm")
        }
        if(taskAddEntity?.taskType == 2){
            title = "请选择最后一日截至时间"
            date.time =
                DateUtils.parse(taskAddEntity?.endHour.toString(), "HH:mm")
        }

        // This activity is both the context and the OnTimeSelectListener, so every pick arrives in
        // onTimeSelect.
        pvTime = TimePickerBuilder(this, this)
            .setItemVisibleCount(5) //选项的数量可以设置
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setCancelText("取消")
            .setLineSpacingMultiplier(4f)
            .setLayoutRes(R.layout.dialog_time_select_layout, PvTimeCustomLayoutListener(this, Ref.ObjectRef<String>().apply { element = title })
            )
            .setOutSideCancelable(isStar)
            .isCyclic(true)
            .setContentTextSize(16)
            .setBgColor(Color.WHITE)
            .setDate(date)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(false)
            .build()

        pvTime.show()
    }

    /**
     * 时间选择器
     * @param v View
     */
    override fun onTimeSelect(date: Date?, v: View?) {
        // For a multi-day task the pick is the last day's end hour. endTime is rebuilt only once
        // endDay exists.
        if(taskAddEntity?.taskType == 2){
            taskAddEntity?.endHour = DateUtils.format(date, "HH:mm")
            findViewById<TextView>(R.id.tv_taskTime).text = "${taskAddEntity?.endHour}"
            if(!taskAddEntity?.endDay.isNullOrEmpty()){
                taskAddEntity?.endTime = "${taskAddEntity?.endDay} ${taskAddEntity?.endHour}:00"
            }
        }else{
            // After a start pick, isStar flips and the end picker opens at once. So one tap of the
            // time label asks for start and then end.
            if(isStar){
                taskAddEntity?.startHour = DateUtils.format(date, "HH:mm")
                isStar = false
                initTimePicker()
                if(!taskAddEntity?.startDay.isNullOrEmpty()){
                    taskAddEntity?.startTime = "${taskAddEntity?.startDay} ${taskAddEntity?.startHour}:00"
                }
            }else{
                // A single-day end is checked against startDay, otherwise with no endDay against
                // today. A single-day end must be in
                // the future, and any end must follow startTime. On failure, the end picker
                // reopens with isStar still false.
                if(taskAddEntity?.taskType == 1 && !taskAddEntity?.startDay.isNullOrEmpty()){
                    taskAddEntity?.endDay = taskAddEntity?.startDay.toString()
                }else if(taskAddEntity?.endDay.isNullOrEmpty()){
                    taskAddEntity?.endDay = DateUtils.format(Date(),"yyyy-MM-dd")
                }
                // Joins the chosen day with the picked clock time. For example, endDay "<day>" and
                // a pick of 21:15 give "<day> 21:15:00". That value is compared with now and with
                // startTime.
                val dateTest = DateUtils.parse("${taskAddEntity?.endDay} ${DateUtils.format(date!!,"HH:mm:ss")}","yyyy-MM-dd HH:mm:ss")
                if(taskAddEntity?.taskType == 1 && !dateTest!!.after(Date())){
                    toast("请选择正确的时间范围")
                    initTimePicker()
                    return
                }else if(!dateTest!!.after(DateUtils.parseStandardToDateTimeEx(taskAddEntity?.startTime))){
                    toast("结束时间必须在开始时间之后")
                    initTimePicker()
                    return
                }else{
                    taskAddEntity?.endHour = DateUtils.format(date, "HH:mm")
                }
                findViewById<TextView>(R.id.tv_taskTime).text = "${taskAddEntity?.startHour} - ${taskAddEntity?.endHour}"
                if(!taskAddEntity?.endDay.isNullOrEmpty()){
                    taskAddEntity?.endTime = "${taskAddEntity?.endDay} ${taskAddEntity?.endHour}:00"
                }
            }
            // A repeating task's first run depends on endHour, so dealRepeat runs again after any
            // hour change.
            if(taskAddEntity?.taskType == 3){
                dealRepeat()
            }
        }
    }

    /**
     * The item id doubles as the number of delay hours. For example, "3" stores 3 and shows "3".
     */
    override fun onMainItemClick(position: Int, item: MainItem) {
        taskAddEntity?.delayHours = item.id.toInt()
        findViewById<TextView>(R.id.tv_delayHour).text = item.id
        val button:Button = findViewById(R.id.btn_next)
        button.isEnabled = checkNull()
    }

    /**
     * Receives start and end together. startHour and startTime are updated before validation.
     * Missing days are filled in: a single-day task ends on startDay, any other missing endDay
     * becomes today, and a missing startDay becomes today.
     */
    override fun onSureClick(startDate: Date?,endDate: Date?) {
        taskAddEntity?.startHour = DateUtils.format(startDate!!,"HH:mm")
        isStar = false
        if(!taskAddEntity?.startDay.isNullOrEmpty()){
            taskAddEntity?.startTime = "${taskAddEntity?.startDay} ${taskAddEntity?.startHour}:00"
        }
        if(taskAddEntity?.taskType == 1 && !taskAddEntity?.startDay.isNullOrEmpty()){
            taskAddEntity?.endDay = taskAddEntity?.startDay.toString()
        }else if(taskAddEntity?.endDay.isNullOrEmpty()){
            taskAddEntity?.endDay = DateUtils.format(Date(),"yyyy-MM-dd")
        }
        if(taskAddEntity?.startDay.isNullOrEmpty()){
            taskAddEntity?.startDay = DateUtils.format(Date(),"yyyy-MM-dd")
        }

        val dateTest = DateUtils.parse("${taskAddEntity?.endDay} ${DateUtils.format(endDate!!,"HH:mm:ss")}","yyyy-MM-dd HH:mm:ss")
        // The future check uses the day and the end clock time. The ordering check compares the
        // two Date objects from the dialog directly. Either failure shows a toast and returns,
        // which leaves endHour unchanged and the dialog open.
        if(taskAddEntity?.taskType == 1 && !dateTest!!.after(Date())){
            toast("请选择正确的时间范围")
            return
        }else if(!endDate.after(startDate)){
            toast("结束时间必须在开始时间之后")
            return
        }else{
            taskAddEntity?.endHour = DateUtils.format(endDate, "HH:mm")
        }
        findViewById<TextView>(R.id.tv_taskTime).text = "${taskAddEntity?.startHour} - ${taskAddEntity?.endHour}"
        if(!taskAddEntity?.endDay.isNullOrEmpty()){
            taskAddEntity?.endTime = "${taskAddEntity?.endDay} ${taskAddEntity?.endHour}:00"
        }

        // For a repeating task that is not never-ending, the cutoff is set to the new endTime
        // after dealRepeat has recomputed the first run. isNever must be non-null here.
        if(taskAddEntity?.taskType == 3){
            dealRepeat()
            if(!taskAddEntity?.isNever!!){
                taskAddEntity?.repeatCutOfTime = taskAddEntity?.endTime.toString()
            }
        }
        timeDialog.dismiss()
    }

    /**
     * Maps 1 (Monday) through 7 (Sunday) to the weekday character plus a separator. Any other
     * value gives an empty string, so it adds nothing to the weekly label.
     */
    private fun day2Week(day:Int):String{
        var str = ""
        when (day) {
            1 -> str = "一、"
            2 -> str = "二、"
            3 -> str = "三、"
            4 -> str = "四、"
            5 -> str = "五、"
            6 -> str = "六、"
            7 -> str = "日、"
        }
        return str
    }
}
