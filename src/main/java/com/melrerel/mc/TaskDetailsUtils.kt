/*
 * Formats task schedule text for display and works out reminder times and neighbouring occurrence
 * dates for single-day, multi-day and repeating tasks, using Hutool DateTime. buildTaskExecuteTime
 * parses stored "yyyy-MM-dd HH:mm:ss" strings into a resource-formatted summary and hands
 * repeating tasks to buildRepeatTimeText. The calculate methods share one reading of repeat days:
 * week days run 1..7 once the shifted weekday 0 is mapped to 7, and month days are day-of-month
 * numbers that are skipped in months too short to hold them. Reminders fall five minutes before
 * the task's clock time. In calculateNextRemind, an occurrence at or past the repeat cutoff yields
 * null.
 */
package com.melrerel.mc

import android.content.Context

import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateTime
import cn.hutool.core.date.DateUnit

import com.melrerel.mc.modules.RepeatType
import com.melrerel.mc.modules.SharedContentType
import com.melrerel.mc.modules.TaskType
import com.melrerel.module_common.extensions.dayOfWeekEx
import com.melrerel.module_common.extensions.getFieldEx
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.offsetEx
import com.melrerel.module_common.extensions.setFieldEx
import com.melrerel.module_common.utils.DateUtils

/**
 * Holds no state; each method works only from its arguments, app resources and the current clock.
 */
object TaskDetailsUtils {
    /**
     * contentType is one-based, so 1 picks the first SharedContentType; 0 or a value past the last
     * entry throws on the array index. Label and title are joined with a pipe, e.g.
     * "<label>|Morning run".
     */
    fun buildShareContent(context: Context, contentType: Int, contentTitle: String): String =
        context.resources.getString(SharedContentType.values()[contentType - 1].res()) + "|" + contentTitle

    /**
     * The color is passed without its leading #, e.g. "ff0000" appends <font
     * color=#ff0000>text</font>.
     */
    fun highLight(text: String, builder: StringBuilder, color: String) {
        builder.append("<font color=#$color>").append(text).append("</font>")
    }

    fun buildTaskExecuteTime(
        context: Context,
        repeatType: Int,
        repeatDay: List<Int>,
        startTime: String,
        endTime: String,
        taskType: Int,
        cutTime: DateTime?
    ): String {

        // Both strings must match this pattern exactly; later steps use only their date part or
        // their clock part, depending on task type.
        val start = DateUtils.parse(startTime, "yyyy-MM-dd HH:mm:ss")
        val end = DateUtils.parse(endTime, "yyyy-MM-dd HH:mm:ss")
        // A cutoff whose epoch millis are 0 counts as no cutoff, so null and time 0 both lead to
        // the open-ended texts.
        val cutOfTime = if (cutTime?.time == 0L) null else cutTime

        return when {
            // A same-day task shows its start date and time plus only the end's clock time, e.g.
            // 05/01 09:00~18:00.
            taskType == TaskType.SINGLE_DAY.code() -> "${DateUtils.format(
                start,
                "MM/dd HH:mm"
            )}~${DateUtils.format(end, "HH:mm")}"
            // With no cutoff, the last shown moment falls back to end.
            taskType == TaskType.MULTI_DAYS.code() -> context.resources.getString(
                R.string.details_multi_days,
                DateUtils.format(start, "MM/dd"),
                DateUtils.format(end, "MM/dd"),
                DateUtils.format(cutOfTime ?: end, "MM/dd HH:mm")
            )
            taskType == TaskType.REPEAT.code() -> buildRepeatTimeText(
                context,
                repeatType,
                repeatDay,
                start,
                end,
                cutOfTime
            )
            else -> ""
        }
    }

    /**
     * Chooses a string resource by repeat type, each with a cutoff variant that adds the cutoff
     * date (MM/dd) and an infinite variant without it; only the clock times of start and end
     * appear.
     */
    private fun buildRepeatTimeText(
        context: Context,
        repeatType: Int,
        repeatDay: List<Int>,
        start: DateTime,
        end: DateTime,
        cutOfTime: DateTime?
    ): String {
        return when {
            repeatType == RepeatType.SINGLE_DAY.code() -> {
                if (cutOfTime != null)
                    context.resources.getString(
                        R.string.details_repeat_day,
                        DateUtils.format(start, "HH:mm"),
                        DateUtils.format(end, "HH:mm"),
                        DateUtils.format(cutOfTime, "MM/dd")
                    )
                else
                    context.resources.getString(
                        R.string.details_repeat_day_infinite,
                        DateUtils.format(start, "HH:mm"),
                        DateUtils.format(end, "HH:mm")
                    )
            }
            repeatType == RepeatType.REPEAT_WEEK.code() -> {
                val weeks =
                    context.resources.getStringArray(R.array.week_mon_array)
                val repeatBuilder = StringBuilder()
                // Days are sorted and joined with 、, and each is looked up at index day - 1, so
                // values must lie in 1..array length; duplicates are kept.
                repeatDay.sorted().forEach {
                    if (repeatBuilder.isNotEmpty()) repeatBuilder.append("、")
                    repeatBuilder.append(weeks[it - 1])
                }
                if (cutOfTime != null)
                    context.resources.getString(
                        R.string.details_repeat_week,
                        repeatBuilder.toString(),
                        DateUtils.format(start, "HH:mm"),
                        DateUtils.format(end, "HH:mm"),
                        DateUtils.format(cutOfTime, "MM/dd")
                    )
                else
                    context.resources.getString(
                        R.string.details_repeat_week_infinite,
                        repeatBuilder.toString(),
                        DateUtils.format(start, "HH:mm"),
                        DateUtils.format(end, "HH:mm")
                    )
            }
            repeatType == RepeatType.REPEAT_MONTH.code() -> {
                val repeatBuilder = StringBuilder()
                // Each sorted day gets the 日 suffix, e.g. [15,1] becomes 1日、15日; comparing with
                // repeatDay.lastIndex works because sorting keeps the size.
                repeatDay.sorted().forEachIndexed { index, it ->
                    repeatBuilder.append(it)
                    repeatBuilder.append("日")
                    if (index != repeatDay.lastIndex) repeatBuilder.append("、")
                }
                if (cutOfTime != null)
                    context.resources.getString(
                        R.string.details_repeat_month,
                        repeatBuilder.toString(),
                        DateUtils.format(start, "HH:mm"),
                        DateUtils.format(end, "HH:mm"),
                        DateUtils.format(cutOfTime, "MM/dd")
                    )
                else
                    context.resources.getString(
                        R.string.details_repeat_month_infinite,
                        repeatBuilder.toString(),
                        DateUtils.format(start, "HH:mm"),
                        DateUtils.format(end, "HH:mm")
                    )
            }
            else -> ""
        }
    }

    /**
     * 根据[repeatType][TaskType.code]计算下一次的提醒时间, 执行该方法之前请确保
     * [taskType][TaskType.code]是否为重复任务
     */
    fun calculateNextRemind(
        repeatDays: List<Int>,
        repeatType: Int,
        repeatStart: DateTime? = null,
        repeatCutOfTime: DateTime? = null,
        taskStart: DateTime?,
        baseTime: DateTime = DateTime()
    ): DateTime? {
        // Without a task start, no reminder can be placed.
        taskStart ?: return null
        // Editing a copy keeps the caller's taskStart unchanged.
        val taskStart = DateTime.of(taskStart.time)
        repeatStart?.let {
            // Setting day 1 before year and month stops a day such as 31 from rolling into the
            // next month when the target month is shorter; taskStart's clock time is kept.
            taskStart.setFieldEx(DateField.DAY_OF_MONTH, 1)
            taskStart.setFieldEx(DateField.YEAR, it.getFieldEx(DateField.YEAR))
            taskStart.setFieldEx(DateField.MONTH, it.getFieldEx(DateField.MONTH))
            taskStart.setFieldEx(DateField.DAY_OF_MONTH, it.getFieldEx(DateField.DAY_OF_MONTH))
        }
        // Before the first occurrence, the reminder is five minutes ahead of that start; the
        // cutoff is not consulted on this path.
        if (DateUtils.compare(baseTime, taskStart) < 0) {
            "reminder".log("task not start schedule to 5 min before start time")
            return DateTime().apply {
                time = taskStart.time - 5 * 60 * 1000
            }
        }
        val repeatDaysSort = repeatDays.sorted()
        var daysOffset = 0
        when (repeatType) {
            RepeatType.REPEAT_WEEK.code() -> {
                // Shifted weekday 0 becomes 7 so values line up with the 1..7 repeat days.
                var dayOfWeek = baseTime.dayOfWeekEx() - 1
                if (dayOfWeek == 0) dayOfWeek = 7
                // The result is always a later day. Past the last repeat day it wraps: today 5
                // with [1,3] gives (7-5)+1 = 3; today 2 with [1,3,5] gives 3-2 = 1; today 3 with
                // only [3] gives 7. first and last throw on an empty list.
                daysOffset = if (dayOfWeek >= repeatDaysSort.last()) {
                    (7 - dayOfWeek) + repeatDaysSort.first()
                } else {
                    repeatDaysSort.first { it > dayOfWeek } - dayOfWeek
                }
            }
            RepeatType.REPEAT_MONTH.code() -> {
                // Searches month by month for the first repeat day after d that the month actually
                // has.
                var d = DateUtils.dayOfMonth(baseTime)
                val target = run {
                    var t: DateTime? = null
                    while (t == null) {
                        // Days beyond the month's end are dropped, e.g. 31 in April.
                        val repeatDaysFilter = repeatDaysSort.filter {
                            it <= DateUtils.endOfMonth(baseTime).dayOfMonth()
                        }
                        // When nothing is left this month, baseTime moves one month on and d
                        // resets to 0 so the earliest remaining day qualifies. The loop advances
                        // only through that shift and ends only if repeatDays holds a day some
                        // month contains. Example: base Apr 20 with [5,31]: April keeps [5], 20 ≥
                        // 5, so it moves to May and picks 5.
                        if (repeatDaysFilter.isNullOrEmpty() || d >= repeatDaysFilter.last()) {
                            baseTime.offsetEx(DateField.MONTH, 1)
                            d = 0
                            continue
                        }
                        val offSetDay = repeatDaysFilter.first { it > d }
                        // The copy keeps baseTime's current month and clock; only the day changes.
                        t = DateTime.of(baseTime).setFieldEx(DateField.DAY_OF_MONTH, offSetDay)
                    }
                    t
                }
                "reminder".log("repeat month next start time is $target")
                // The found day takes taskStart's clock time, is dropped if it reaches the cutoff
                // and otherwise is reported five minutes early; this branch returns directly, so
                // daysOffset is not used.
                target.apply {
                    setFieldEx(DateField.HOUR_OF_DAY, taskStart.getFieldEx(DateField.HOUR_OF_DAY))
                    setFieldEx(DateField.MINUTE, taskStart.getFieldEx(DateField.MINUTE))
                    setFieldEx(DateField.SECOND, taskStart.getFieldEx(DateField.SECOND))
                }
                if (repeatCutOfTime != null && DateUtils.compare(target, repeatCutOfTime) >= 0) return null
                return target.offsetEx(DateField.MINUTE, -5)
            }
            RepeatType.SINGLE_DAY.code() -> {
                // Builds today's date at taskStart's clock time. If baseTime is at or past it,
                // today's occurrence is gone and the offset becomes 1; otherwise it stays 0 for
                // today.
                val compareToday = run {
                    val now = DateTime()
                    now.time = taskStart.time
                    now.setFieldEx(DateField.DAY_OF_MONTH, 1)
                    now.setFieldEx(DateField.YEAR, baseTime.getFieldEx(DateField.YEAR))
                    now.setFieldEx(DateField.MONTH, baseTime.getFieldEx(DateField.MONTH))
                    now.setFieldEx(DateField.DAY_OF_MONTH, baseTime.getFieldEx(DateField.DAY_OF_MONTH))
                    DateUtils.compare(baseTime, now)
                }
                if (compareToday >= 0) {
                    daysOffset = 1
                }
            }
        }
        "reminder".logd("offset = $daysOffset")
        // For week and daily repeats the offset moves baseTime to the occurrence day, which then
        // takes taskStart's clock time; a repeat type matching no branch keeps offset 0 and lands
        // on baseTime's own day.
        val next = baseTime.offsetEx(DateField.DAY_OF_YEAR, daysOffset)
        next.apply {
            setFieldEx(DateField.HOUR_OF_DAY, taskStart.getFieldEx(DateField.HOUR_OF_DAY))
            setFieldEx(DateField.MINUTE, taskStart.getFieldEx(DateField.MINUTE))
            setFieldEx(DateField.SECOND, taskStart.getFieldEx(DateField.SECOND))
        }
        // disable remind on cut of time
        return if (repeatCutOfTime != null && DateUtils.compare(
                next,
                repeatCutOfTime
            ) >= 0
        ) null else next.offsetEx(DateField.MINUTE, -5)
    }

    /**
     * 单日和时间范围任务下个提醒时间
     */
    fun calculateNextRemindNotRepeat(
        taskType: Int,
        start: DateTime?,
        end: DateTime?
    ): DateTime? {
        // Without a start there is nothing to schedule.
        start ?: return null
        val now = DateTime()
        return when {
            // A single-day task reminds once, five minutes before start, and only while start is
            // still ahead.
            taskType == TaskType.SINGLE_DAY.code() -> {
                if (DateUtils.compare(now, start) < 0) {
                    start.offsetEx(DateField.MINUTE, -5)
                } else
                    null
            }
            // A multi-day task reminds daily at start's clock time until end; when now equals
            // start or is at or past end, the result is null.
            taskType == TaskType.MULTI_DAYS.code() -> {
                when {
                    // 任务还没开始时
                    DateUtils.compare(now, start) < 0 -> start.offsetEx(DateField.MINUTE, -5)
                    // 任务已经开始, 但还没结束, 但本次提醒仍没开始时(任务可能存在多日)
                    DateUtils.compare(now, end) < 0 && DateUtils.compare(
                        start,
                        now
                    ) < 0 -> {
                        // This is the next reminder after now at start's clock time. Start 05/01 09:00,
                        // end 05/03 18:00, now 05/01 12:00 gives 05/02 08:55. A time at or past
                        // end gives null.
                        val offsetTime = DateTime.of(now.time).apply {
                            setFieldEx(DateField.HOUR_OF_DAY, start.getFieldEx(DateField.HOUR_OF_DAY))
                            setFieldEx(DateField.MINUTE, start.getFieldEx(DateField.MINUTE))
                            setFieldEx(DateField.SECOND, start.getFieldEx(DateField.SECOND))
                            offsetEx(DateField.MINUTE, -5)
                        }
                        // The five minutes are taken off before this check, so today's slot still
                        // counts when it lies after now; otherwise it moves to tomorrow.
                        if (DateUtils.compare(offsetTime, now) <= 0) offsetTime.offsetEx(DateField.DAY_OF_YEAR, 1)
                        return offsetTime.takeIf { DateUtils.compare(it, end) < 0 }
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * 计算下一次重复任务的日期, 受[start] [end]限制. 下个日期必定在[start]～[end]中间，
     * 如果不满足则返回null
     */
    fun calculateNextDate(
        dateTime: DateTime?,
        repeatDay: List<Int>,
        repeatType: Int,
        start: DateTime = DateTime.of(0),
        end: DateTime? = null
    ): DateTime? {
        // A null date has no successor.
        dateTime ?: return null
        // Sorting a copy leaves the caller's list in its own order.
        val repeats = ArrayList(repeatDay)
        repeats.sortBy { it }
        // localTime is a separate object holding dateTime's instant, so the shifts below leave
        // dateTime untouched.
        val localTime = DateTime().apply {
            time = dateTime.time
        }
        "nextDate".logd("local = $localTime  current = $dateTime")
        var offset = 1
        when (repeatType) {
            RepeatType.REPEAT_WEEK.code() -> {
                var dayOfWeek = localTime.dayOfWeekEx() - 1
                "master".log("day of week = $dayOfWeek")
                if (dayOfWeek == 0) dayOfWeek = 7
                // Same weekly rule as calculateNextRemind: always a later day, wrapping past the
                // last repeat day, e.g. Saturday (6) with [1,3] moves (7-6)+1 = 2 days.
                offset = if (dayOfWeek >= repeats.last()) {
                    (7 - dayOfWeek) + repeats.first()
                } else {
                    repeats.first { it > dayOfWeek } - dayOfWeek
                }
            }
            RepeatType.REPEAT_MONTH.code() -> {
                // Same month search as calculateNextRemind, run on localTime; dateTime's clock
                // time is kept and the date found is returned as is.
                var d = DateUtils.dayOfMonth(localTime)
                val target = run {
                    var t: DateTime? = null
                    while (t == null) {
                        val repeatDaysFilter = repeats.filter {   // 过滤掉月份日期不存在的项
                            it <= DateUtils.endOfMonth(localTime).dayOfMonth()
                        }
                        if (repeatDaysFilter.isNullOrEmpty() || d >= repeatDaysFilter.last()) {
                            // 如果本月天数都小于等于今天, 直接进入下一个月
                            localTime.offsetEx(DateField.MONTH, 1)
                            d = 0   // 进入下个月1号计算下个月的第一
                            continue
                        }
                        val offSetDay = repeatDaysFilter.first { it > d }
                        t = DateTime.of(localTime).setFieldEx(DateField.DAY_OF_MONTH, offSetDay)
                    }
                    t
                }
                "nextDate".logd("target = $target")
                return target
            }
            RepeatType.SINGLE_DAY.code() -> {
                // Daily repeats move to the next calendar day.
                offset = 1
            }
            else -> {
                // For any other type, a future dateTime moves on by the whole-day count
                // DateUtils.between reports against now; a past or current one keeps offset 0.
                offset = if (DateUtils.compare(dateTime, DateTime()) > 0)
                    DateUtils.between(dateTime, DateTime(), DateUnit.DAY)
                        .toInt() else 0
            }
        }
        "next".log("offset = $offset")
        val next = localTime.offsetEx(DateField.DAY_OF_YEAR, offset)
        // Both bounds are exclusive: next must be strictly after start and strictly before end,
        // and a null end sets no upper limit; the default start at epoch 0 accepts any later date.
        return if (DateUtils.compare(start, next) < 0 && (end == null || DateUtils.compare(
                next,
                end
            ) < 0)
        ) {
            next
        } else null
    }

    fun calculatePreviousDate(
        dateTime: DateTime?,
        repeatDay: ArrayList<Int>,
        repeatType: Int
    ): DateTime? {
        // A null date has no predecessor.
        dateTime ?: return null
        val repeats = ArrayList(repeatDay)
        repeats.sortBy { it }
        // Takes dateTime's date with the current clock time; setting day 1 first stops a day such
        // as 31 from overflowing when the target month is shorter.
        val localTime = DateTime().apply {
            setFieldEx(DateField.DAY_OF_MONTH, 1)
            setFieldEx(DateField.YEAR, dateTime.getFieldEx(DateField.YEAR))
            setFieldEx(DateField.MONTH, dateTime.getFieldEx(DateField.MONTH))
            setFieldEx(DateField.DAY_OF_MONTH, dateTime.getFieldEx(DateField.DAY_OF_MONTH))
        }
        val offset = when (repeatType) {
            RepeatType.REPEAT_WEEK.code() -> {
                var dayOfWeek = localTime.dayOfWeekEx() - 1
                if (dayOfWeek == 0) dayOfWeek = 7
                // Steps back to the latest repeat day strictly before today, wrapping to the
                // previous week at or before the first one. Today 1 with [3,5] gives (7-5)+1 = 3
                // days back to day 5; today 6 with [1,3,5] gives 6-5 = 1.
                if (dayOfWeek <= repeats.first()) {
                    (7 - repeats.last()) + dayOfWeek
                } else {
                    repeats.filter {
                        it < dayOfWeek
                    }.let {
                        dayOfWeek - it.last()
                    }
                }
            }
            RepeatType.REPEAT_MONTH.code() -> {
                var d = DateUtils.dayOfMonth(localTime)
                return run {
                    var t: DateTime? = null
                    while (t == null) {
                        val repeatDaysFilter = repeats.filter {   // 过滤掉月份日期不存在的项
                            it <= DateUtils.endOfMonth(localTime).dayOfMonth()
                        }
                        // Moving back a month and setting d one past that month's last day lets
                        // every day the month holds qualify. Example: Mar 10 with [15,31] finds no
                        // day before 10, steps to February, drops 31 there and picks 15.
                        if (repeatDaysFilter.isNullOrEmpty() || d <= repeatDaysFilter.first()) {
                            // 如果本月天数都大于等于 dateTime, 直接进入上一个月
                            localTime.offsetEx(DateField.MONTH, -1)
                            d = DateUtils.endOfMonth(localTime).dayOfMonth() + 1   // 从上个月月末开始往前计算
                            continue
                        }
                        val offSetDay = repeatDaysFilter.last { it < d }
                        t = DateTime.of(localTime).setFieldEx(DateField.DAY_OF_MONTH, offSetDay)
                    }
                    t
                }
            }
            // Daily repeats step back one day; other types keep the date.
            RepeatType.SINGLE_DAY.code() -> {
                1
            }
            else -> {
                0
            }
        }
        // The offset counts days backwards, so it is negated.
        return localTime.offsetEx(
            DateField.DAY_OF_YEAR,
            0 - offset
        )
    }
}
