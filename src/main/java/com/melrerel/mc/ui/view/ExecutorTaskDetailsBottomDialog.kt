/*
 * A bottom dialog that shows one executor task: who dispatched it and when, its title and remark,
 * its execution window, its targets with progress, and any shared content. It also decides whether
 * the share button may proceed. onCreate inflates the layout and wires the close icon. entity()
 * relies on that layout being in place: it fills every view and then stores a blocking message in
 * toastRes, worked out from contentEnable, btnAvailable, executeStatus and, for live statuses, the
 * time check in inExecuteTime. The share click listener reads toastRes when tapped, so a nonzero
 * value shows that message and zero routes to the content detail page.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateTime

import com.melrerel.mc.R
import com.melrerel.mc.TaskDetailsUtils
import com.melrerel.mc.modules.ExcuteStatus
import com.melrerel.mc.modules.ExecutorTaskDetailsEntity
import com.melrerel.mc.modules.RepeatType
import com.melrerel.mc.modules.TaskType
import com.melrerel.mc.utils.AppUtil
import com.melrerel.mc.utils.RouteUtils
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.extensions.dayOfWeekEx
import com.melrerel.module_common.extensions.getFieldEx
import com.melrerel.module_common.extensions.offsetEx
import com.melrerel.module_common.extensions.setFieldEx
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.DateUtils

/**
 * showShareBtn is fixed per instance and affects only the initial share button visibility and the
 * details link handling at the end of entity.
 */
class ExecutorTaskDetailsBottomDialog(
    context: Context,
    private val showShareBtn: Boolean = true
) : BaseBottomDialog(context) {

    /**
     * Root of the inflated layout; being lateinit, reading it before onCreate throws.
     */
    private lateinit var v: View
    override fun onCreate() {
        v = LayoutInflater.from(context).inflate(R.layout.dialog_executor_task_details, null)
        setContentView(v)

        // Placeholder listener that only logs; entity installs a new listener on the same button,
        // which replaces this one.
        findViewById<Button>(R.id.shareBtn).setOnClickListener {
            logd("ExecutorTaskBottomDialog", "do share")
        }

        findViewById<ImageView>(R.id.dialogCloseImg).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Zero means sharing is allowed; any other value is a string resource shown as a toast instead
     * of routing. It is set by branches in entity but not cleared at the start of a call.
     */
    private var toastRes: Int = 0
    /**
     * btnAvailable selects the branch below: -1 means over, 0 defers to executeStatus and the time
     * check, 1 means not started; any other value leaves toastRes and the button background
     * untouched.
     */
    fun entity(
        executorTask: ExecutorTaskDetailsEntity,
        executeStatus: Int? = ExcuteStatus.ON_GOING.code(),
        btnAvailable: Int = 0
    ) {
        // hairDownTime must match the full "yyyy-MM-dd HH:mm:ss" pattern; it is shown only in the
        // shorter "MM/dd HH:mm" form.
        val date = DateUtils.parse(executorTask.hairDownTime, "yyyy-MM-dd HH:mm:ss")
        // The formatted dispatcher line is the sender, one space, then the short dispatch time.
        findViewById<TextView>(R.id.dispatcherInfoTxt).text =
            context.getString(
                R.string.dispatcher_info,
                executorTask.hairDownSales.toString() + " " + DateUtils.format(
                    date,
                    "MM/dd HH:mm"
                )
            )
        findViewById<TextView>(R.id.taskTitleTxt).text = executorTask.taskTitle
        findViewById<TextView>(R.id.remarkTxt).text = executorTask.taskContent
        findViewById<TextView>(R.id.executeTimeTxt).text = buildExecuteTime(executorTask)
        findViewById<TextView>(R.id.targetContentTxt).text = buildTarget(executorTask)
        findViewById<Button>(R.id.shareBtn).visibility = if (showShareBtn) View.VISIBLE else View.GONE

        // This block runs after the visibility set from showShareBtn, so with a non-empty
        // contentId the share button ends up VISIBLE and without one INVISIBLE, whatever
        // showShareBtn says.
        if (!executorTask.contentId.isNullOrEmpty()) {
            findViewById<TextView>(R.id.sharedDescriptionTxt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.details).visibility = View.VISIBLE
            findViewById<TextView>(R.id.shareContentTxt).visibility = View.VISIBLE
            findViewById<Button>(R.id.shareBtn).visibility = View.VISIBLE
            // A null contentType falls back to 1 and a null contentTitle to an empty title.
            findViewById<TextView>(R.id.sharedDescriptionTxt).text =
                TaskDetailsUtils.buildShareContent(context, executorTask.contentType ?: 1, executorTask.contentTitle ?: "")
        } else {
            findViewById<TextView>(R.id.sharedDescriptionTxt).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.details).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.shareContentTxt).visibility = View.INVISIBLE
            findViewById<Button>(R.id.shareBtn).visibility = View.INVISIBLE
        }

        // Elvis binds tighter than !=, so this reads (contentEnable ?: 0) != 0L; a null or zero
        // contentEnable takes the else branch, which blocks with content_disabled.
        if (executorTask.contentEnable ?: 0 != 0L) {
            /**
             * 如果结束时间小于当前时间
             * 1.完成 2.未完成
             * 如果开始时间大于当前时间
             */
            when (btnAvailable) {

                -1 -> {
                    // Already over: blocked and greyed out regardless of executeStatus.
                    toastRes = R.string.task_is_over
                    findViewById<Button>(R.id.shareBtn).background =
                        ContextCompat.getDrawable(context, R.drawable.shape_gray_solid_corner_3)
                }
                0 -> {
                    when (executeStatus) {
                        // Only these four statuses run the live time check; a status matching
                        // neither group leaves toastRes and the background as they were.
                        ExcuteStatus.ON_GOING.code(), ExcuteStatus.FINISHED.code(),
                        ExcuteStatus.OVERTIME.code(),
                        ExcuteStatus.OVERTIME_FINISHED.code() -> {
                            /**
                             * 在开始时间范围内
                             */
                            val inTime = inExecuteTime(executorTask)
                            // Result codes from inExecuteTime: 1 window passed, 0 inside the
                            // window, -1 not yet started, -2 not an execution day or an unknown
                            // type; 1 and -2 give the same stop message.
                            when (inTime) {
                                1 -> {
                                    //已过期
                                    toastRes = R.string.task_is_stop
                                }
                                0 -> {
                                }
                                -1 -> {
                                    //未开始
                                    toastRes = R.string.task_not_start
                                }
                                -2 -> {
                                    toastRes = R.string.task_is_stop
                                }
                            }
                            // Blue means tappable. This stays blue only when inTime was 0 and no
                            // earlier branch had set toastRes.
                            if (toastRes == 0) {
                                findViewById<Button>(R.id.shareBtn).background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.shape_blue_solid_corner_3
                                    )
                            } else {
                                findViewById<Button>(R.id.shareBtn).background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.shape_gray_solid_corner_3
                                    )
                            }

                        }
                        // Cancelled or unfinished tasks are treated as over without looking at the
                        // clock.
                        ExcuteStatus.CANCELED.code(), ExcuteStatus.UNFINISHED.code() -> {
                            /**
                             * 任务结束时间小于当前时间
                             * 已取消 未完成
                             */
                            toastRes = R.string.task_is_over
                            findViewById<Button>(R.id.shareBtn).background =
                                ContextCompat.getDrawable(context, R.drawable.shape_gray_solid_corner_3)
                        }
                    }
                }
                // The caller already knows the task has not started, so no time check is done.
                1 -> {
                    //任务未开始
                    toastRes = R.string.task_not_start
                    findViewById<Button>(R.id.shareBtn).background =
                        ContextCompat.getDrawable(context, R.drawable.shape_gray_solid_corner_3)

                }
            }
        } else {
            // 内容已被删除，无法开始任务
            findViewById<Button>(R.id.shareBtn).background =
                ContextCompat.getDrawable(context, R.drawable.shape_gray_solid_corner_3)
            // Content is missing or disabled, so sharing is blocked no matter how btnAvailable is
            // set.
            toastRes = R.string.content_disabled
        }

        // toastRes is read when the button is tapped, not when the listener is created; the toast
        // goes through the context held by AppUtil.default rather than the dialog's context.
        findViewById<Button>(R.id.shareBtn).setOnClickListener {
            if (toastRes != 0) {
                AppUtil.default.context.toast(toastRes)
            } else {
                // contentType.toString() yields the text "null" when contentType is null.
                RouteUtils.dealDetailClick(
                    context,
                    executorTask.contentId,
                    null,
                    executorTask.contentType.toString(), "task_share"
                )
            }
        }

        // When the share button is not meant to be shown, the details text becomes a link with the
        // same route; otherwise it is hidden with GONE, overriding the visibility set earlier in
        // the contentId block.
        if (!showShareBtn) {
            findViewById<TextView>(R.id.details).visibility = View.VISIBLE
            findViewById<TextView>(R.id.details).setOnClickListener {

                RouteUtils.dealDetailClick(
                    context,
                    executorTask.contentId,
                    null,
                    executorTask.contentType.toString(), "task_share"
                )
            }
        } else {
            findViewById<TextView>(R.id.details).visibility = View.GONE
        }
    }


    /**
     * 0 在开始时间区域内
     * 大于1 小于 -1
     */
    private fun inExecuteTime(task: ExecutorTaskDetailsEntity): Int {
        //任务时间
        val start = DateUtils.parse(task.startTime, "yyyy-MM-dd HH:mm:ss")
        // startTime and endTime must match the full pattern; the single-day check and the per-day
        // check both use them.
        val end = DateUtils.parse(task.endTime, "yyyy-MM-dd HH:mm:ss")
        // With delayAble set, the end moves later by delayHours hours, e.g. an 18:00 end with 3
        // delay hours becomes 21:00; a null delayAble counts as false.
        if (task.delayAble ?: false) {
            end.offsetEx(DateField.HOUR, task.delayHours ?: 0)
        }

        //周期任务结束对应时间
        val repeatCut = DateUtils.parseStandardToDateTimeEx(task.repeatCutOfTime)?.apply {
            if (task.delayAble ?: false) {
                offsetEx(DateField.HOUR, task.delayHours ?: 0)
            }
        }
        //周期任务开始时间
        val repeatStart = DateUtils.parseStandardToDateTimeEx(task.repeatStartTime)
        //当前时间
        val current = DateTime()

        // Single-day and multi-day tasks compare full timestamps; repeat tasks first check the
        // overall repeat range and then compare clock times on today's date.
        val taskType = task.taskType
        //仅一天 || 任务
        if (taskType == TaskType.SINGLE_DAY.code() || taskType == TaskType.MULTI_DAYS.code()) {
            // Example: start at 09:00 on day one, end at 18:00 on day two, now 19:00 on day two
            // gives start <= now and now > end, so 1. Now exactly at start or end still counts as
            // 0.
            return when {
                DateUtils.compare(
                    start,
                    current
                ) <= 0 -> {
                    if (DateUtils.compare(
                            current,
                            end
                        ) > 0
                    ) {
                        //任务过期
                        1
                    } else {
                        //任务进行中
                        0
                    }
                }
                else -> {
                    //未开始
                    -1
                }
            }
        } else if (taskType == TaskType.REPEAT.code()) {
            log("single", "repeatStart = $repeatStart  repeatCut = $repeatCut")
            // A null bound is skipped. Before repeatStart returns -1 and after repeatCut returns
            // 1, both before the repeat type is checked.
            if (repeatStart != null && DateUtils.compare(current, repeatStart) < 0) {
                return -1
            }
            if (repeatCut != null && DateUtils.compare(current, repeatCut) > 0) {
                return 1
            }
            // A repeatType matching none of the three branches, including null, gives -2.
            return when (task.repeatType) {
                RepeatType.SINGLE_DAY.code() -> {
                    log("single", "start = $start end = $end current = $current")
                    timeInExecuteDay(start, end, current)
                }

                RepeatType.REPEAT_WEEK.code() -> {
                    try {
                        // A dayOfWeekEx of 1 matches repeat day 7 and any other value d matches d
                        // - 1, e.g. 2 matches 1. first throws NoSuchElementException when nothing
                        // matches, which is caught so the branch gives -2, as it also does for a
                        // null repeatDay. The return inside let leaves inExecuteTime directly.
                        task.repeatDay?.first { it == current.dayOfWeekEx() - 1 || (it == 7 && current.dayOfWeekEx() == 1) }
                            ?.let {
                                return timeInExecuteDay(start, end, current)
                            }
                    } catch (e: NoSuchElementException) {
                    }
                    -2
                }

                RepeatType.REPEAT_MONTH.code() -> {
                    try {
                        // Matches when today's day of month is listed in repeatDay, e.g. 15 on the
                        // 15th; as with weeks, no match or a null list gives -2.
                        task.repeatDay?.first { current.dayOfMonth() == it }?.let {
                            return timeInExecuteDay(start, end, current)
                        }
                    } catch (e: NoSuchElementException) {
                    }
                    -2
                }
                else -> {
                    //其他情况
                    -2
                }
            }
        }
        // Any other taskType, including null, gives -2, which entity treats like a stopped task.
        return -2
    }

    /**
     * Moves the clock times of start and end onto current's calendar date and places current
     * against that daily window. Example: a 09:00 to 18:00 window at 20:00 gives 1, but with a
     * 3-hour delay already added to end the window runs to 21:00 and gives 0.
     */
    private fun timeInExecuteDay(
        start: DateTime,
        end: DateTime,
        current: DateTime
    ): Int {
        // Starts from a fresh DateTime and copies current's day of year, month and year, then
        // start's hour, minute and second; the milliseconds stay from the moment of creation.
        val startDateTime = DateTime()
        startDateTime.setFieldEx(DateField.DAY_OF_YEAR, current.getFieldEx(DateField.DAY_OF_YEAR))
        startDateTime.setFieldEx(DateField.MONTH, current.getFieldEx(DateField.MONTH))
        startDateTime.setFieldEx(DateField.YEAR, current.getFieldEx(DateField.YEAR))
        startDateTime.setFieldEx(DateField.HOUR_OF_DAY, start.hour(true))
        startDateTime.setFieldEx(DateField.MINUTE, start.minute())
        startDateTime.setFieldEx(DateField.SECOND, start.second())
        // Built the same way as startDateTime, but with end's hour, minute and second.
        val endDateTime = DateTime()
        endDateTime.setFieldEx(DateField.DAY_OF_YEAR, current.getFieldEx(DateField.DAY_OF_YEAR))
        endDateTime.setFieldEx(DateField.MONTH, current.getFieldEx(DateField.MONTH))
        endDateTime.setFieldEx(DateField.YEAR, current.getFieldEx(DateField.YEAR))
        endDateTime.setFieldEx(DateField.HOUR_OF_DAY, end.hour(true))
        endDateTime.setFieldEx(DateField.MINUTE, end.minute())
        endDateTime.setFieldEx(DateField.SECOND, end.second())

        // The start is checked first, so a moment before the window always gives -1 even if the
        // end clock time is earlier than the start.
        return when {
            DateUtils.compare(startDateTime, current) > 0 ->
                //未开始
                -1
            DateUtils.compare(current, endDateTime) > 0 -> {
                //已结束
                1
            }
            else -> {
                //执行中
                0
            }
        }

    }


    /**
     * Builds the execute-time text for the dialog. A parse failure of repeatCutOfTime becomes a
     * null end, and missing start or end strings fall back to the current time's text form.
     */
    private fun buildExecuteTime(executorTask: ExecutorTaskDetailsEntity): String {
        val endTime = try {
            DateUtils.parseStandardToDateTimeEx(executorTask.repeatCutOfTime)
        } catch (e: Exception) {
            null
        }
        // Null repeatType and taskType become 0, and a null repeatDay becomes an empty list.
        return TaskDetailsUtils.buildTaskExecuteTime(
            context,
            executorTask.repeatType ?: 0,
            executorTask.repeatDay ?: listOf(),
            executorTask.startTime ?: DateTime().toString(),
            executorTask.endTime ?: DateTime().toString(),
            executorTask.taskType ?: 0,
            endTime
        )
    }

    /**
     * Builds the HTML target summary, one line per target whose count is above zero, joined with
     * br tags. Repeat tasks use the per-day string variants, and all other task types use the
     * plain ones.
     */
    private fun buildTarget(executorTask: ExecutorTaskDetailsEntity): Spanned {
        val content = StringBuilder()
        when (executorTask.taskType) {
            TaskType.REPEAT.code() -> {

                if (executorTask.visitorsNums ?: 0 > 0) {
                    if (content.isNotEmpty()) {
                        content.append("<br>")
                    }
                    // Content types 10 and 11 use the scan wording. Type 3 uses it only when
                    // morningPaperType is "1", and every other type uses the visitor wording.
                    buildText(when (executorTask.contentType) {
                        "10".toInt(), "11".toInt() -> {
                            R.string.details_new_scan_day_f
                        }
                        "3".toInt() -> {
                            if (executorTask.morningPaperType == "1") {
                                R.string.details_new_scan_day_f
                            } else {
                                R.string.details_new_visitor_day_f
                            }
                        }
                        else -> {
                            R.string.details_new_visitor_day_f
                        }
                    }, executorTask.visitorsNums ?: 0,
                        executorTask.visitorsNumsProgress ?: 0, content)
                }
                if (executorTask.newClueNums ?: 0 > 0) {
                    if (content.isNotEmpty()) {
                        content.append("<br>")
                    }
                    buildText(
                        R.string.details_new_clues_day_f,
                        executorTask.newClueNums ?: 0,
                        executorTask.newClueNumsProgress ?: 0,
                        content
                    )
                }
                if (executorTask.customerNewNums ?: 0 > 0) {
                    if (content.isNotEmpty()) {
                        content.append("<br>")
                    }
                    buildText(
                        R.string.details_new_customer_day_f,
                        executorTask.customerNewNums ?: 0,
                        executorTask.customerNewNumsProgress ?: 0,
                        content
                    )
                }
                if (executorTask.shareNums ?: 0 > 0) {
                    if (content.isNotEmpty()) {
                        content.append("<br>")
                    }
                    buildText(
                        R.string.details_new_share_day_f,
                        executorTask.shareNums ?: 0,
                        executorTask.shareNumsProgress ?: 0, content
                    )
                }
            }
            else -> {
                if (executorTask.visitorsNums ?: 0 > 0) {
                    if (content.isNotEmpty()) {
                        content.append("<br>")
                    }
                    // Same choice of scan or visitor wording as the repeat branch, but with the
                    // non-daily strings.
                    buildText(when (executorTask.contentType) {
                        "10".toInt(), "11".toInt() -> {
                            R.string.details_new_scan_f
                        }
                        "3".toInt() -> {
                            if (executorTask.morningPaperType == "1") {
                                R.string.details_new_scan_f
                            } else {
                                R.string.details_new_visitor_f
                            }
                        }
                        else -> {
                            R.string.details_new_visitor_f
                        }
                    }, executorTask.visitorsNums ?: 0,
                        executorTask.visitorsNumsProgress ?: 0, content)
                }
                if (executorTask.newClueNums ?: 0 > 0) {
                    if (content.isNotEmpty()) {
                        content.append("<br>")
                    }
                    buildText(
                        R.string.details_new_clues_f,
                        executorTask.newClueNums ?: 0,
                        executorTask.newClueNumsProgress ?: 0,
                        content
                    )
                }
                if (executorTask.customerNewNums ?: 0 > 0) {
                    if (content.isNotEmpty()) {
                        content.append("<br>")
                    }
                    buildText(
                        R.string.details_new_customer_f,
                        executorTask.customerNewNums ?: 0,
                        executorTask.customerNewNumsProgress ?: 0,
                        content
                    )
                }
                if (executorTask.shareNums ?: 0 > 0) {
                    if (content.isNotEmpty()) {
                        content.append("<br>")
                    }
                    buildText(
                        R.string.details_new_share_f,
                        executorTask.shareNums ?: 0,
                        executorTask.shareNumsProgress ?: 0, content
                    )
                }
            }
        }

        // Parsing as HTML makes the br separators and the highlight markup render as line breaks
        // and styled text in the TextView.
        return Html.fromHtml(content.toString())
    }

    /**
     * Appends the resource formatted with sum, then progress highlighted through TaskDetailsUtils
     * in colour "141E34", then a full-width closing parenthesis. For sum 5 and progress 2, the
     * text for 5 is followed by a highlighted "2" and "）". Callers ignore the returned copy of the
     * whole builder.
     */
    private fun buildText(
        res: Int,
        sum: Int,
        progress: Int,
        builder: StringBuilder
    ): String {
        builder.append(context.resources.getString(res, sum))
        TaskDetailsUtils.highLight(progress.toString(), builder, "141E34")
        builder.append("）")
        return builder.toString()
    }

}
