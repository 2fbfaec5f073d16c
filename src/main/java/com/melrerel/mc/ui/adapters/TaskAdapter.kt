/*
 * Displays task entities in a RecyclerView, with section headers and two kinds of empty
 * placeholder. Data enters only through the update and moreTask methods. They split tasks into
 * single-day and multi-day groups, sort them by one of the three comparators, and set multiIndex.
 * getItemViewType then picks a row layout from lists, the placeholder task ids, hasDividerTitle
 * and multiIndex. onBindViewHolder fills each holder, using dateSelected for headers and empty
 * rows, and TaskVH.setData renders time and status according to listType. Each update ends with
 * notifyDataSetChanged, because row types and header positions can shift.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.hutool.core.date.DateTime
import com.melrerel.mc.R
import com.melrerel.mc.modules.ExcuteStatus
import com.melrerel.mc.modules.ListType
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.modules.TaskStatus
import com.melrerel.mc.modules.TaskType
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.module_common.extensions.dayOfWeekEx
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.DateUtils
import java.util.Calendar
import java.util.Collections
import java.util.Comparator

/**
 * 任务列表适配器
 *
 * @property [context]      上下文
 * @property [lists]        数据源
 */
class TaskAdapter(
    val context: Context,
    private var lists: List<TaskEntity> = mutableListOf(),
    private var itemClickListener: OnItemClickListener? = null,
    internal var listType: ListType = ListType.TO_DO,
    private var multiIndex: Int = HIDE_INDEX,
    private var hasDividerTitle: Boolean = true,
    val isFromMain: Boolean = false,
    private var byStatus: Boolean? = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 日历选择的时间
    private var dateSelected: Calendar = Calendar.getInstance()

    /**
     * Orders single-day tasks by start time, then end time, then creation time. A missing or
     * unparseable time becomes DateTime.of(0), so it sorts before any real time. Example: two
     * tasks both start at 09:00 and end at 10:00 and 11:00, so the end-time result decides and the
     * 10:00 task comes first. All three comparisons are computed up front, even when the start
     * time alone decides.
     */
    private var oneDayComparator = Comparator<TaskEntity> { t1, t2 ->
        // 先按开始时间、再按结束时间、然后按创建时间
        val t1StartTime = DateUtils.parseStandardToDateTimeEx(t1.startTime) ?: DateTime.of(0)
        val t1EndTime = DateUtils.parseStandardToDateTimeEx(t1.endTime) ?: DateTime.of(0)
        val t2StartTime = DateUtils.parseStandardToDateTimeEx(t2.startTime) ?: DateTime.of(0)
        val t2EndTime = DateUtils.parseStandardToDateTimeEx(t2.endTime) ?: DateTime.of(0)
        val t1CrtTime = DateUtils.parseStandardToDateTimeEx(t1.crtTime) ?: DateTime.of(0)
        val t2CrtTime = DateUtils.parseStandardToDateTimeEx(t2.crtTime) ?: DateTime.of(0)
        var result = DateUtils.compare(t1StartTime, t2StartTime)
        val endTimeResult = DateUtils.compare(t1EndTime, t2EndTime)
        val crtTimeResult = DateUtils.compare(t1CrtTime, t2CrtTime)
        if (result == 0) {
            if (endTimeResult != 0) {
                result = endTimeResult
            } else if (crtTimeResult != 0) {
                result = crtTimeResult
            } else {
                result = 0
            }
        }
        result
    }

    /**
     * Orders multi-day tasks by end time only; both branches return endTimeResult.
     * Collections.sort is stable, so tasks with equal end times keep their incoming order.
     */
    private var multiDayComparator = Comparator<TaskEntity> { t1, t2 ->
        // 按结束时间
        val t1EndTime = DateUtils.parseStandardToDateTimeEx(t1.endTime) ?: DateTime.of(0)
        val t2EndTime = DateUtils.parseStandardToDateTimeEx(t2.endTime) ?: DateTime.of(0)
        val endTimeResult = DateUtils.compare(t1EndTime, t2EndTime)
        if (endTimeResult == 0) {
            0
        } else {
            endTimeResult
        }
    }

    /**
     * Orders by creation time only and is used wherever the single/multi split is not kept in the
     * output. Unparseable times sort first as epoch 0.
     */
    private var statusComparator = Comparator<TaskEntity> { t1, t2 ->
        // 全部状态，按创建时间
        val t1CrtTime = DateUtils.parseStandardToDateTimeEx(t1.crtTime) ?: DateTime.of(0)
        val t2CrtTime = DateUtils.parseStandardToDateTimeEx(t2.crtTime) ?: DateTime.of(0)
        DateUtils.compare(t1CrtTime, t2CrtTime)
    }

    /**
     * 更新列表信息
     *
     * @param lists 数据列表
     * @param type  列表类型
     */
    fun updateTaskListEx(lists: MutableList<TaskEntity>, type: ListType, selectedDate: Calendar) {
        // Stored for later binds: single-day headers and the empty row both format this date, not
        // the task's own date.
        dateSelected = selectedDate
        if (lists.isEmpty()) {
            multiIndex = HIDE_INDEX
            // 无数据时放入简单空白占位项
            val emptyItem = TaskEntity(taskId = -2L)
            this.lists = listOf(emptyItem)
        } else {
            val singleDayTasks = mutableListOf<TaskEntity>()
            val multiDayTasks = mutableListOf<TaskEntity>()
            lists.forEach {
                if (it.taskType == TaskType.MULTI_DAYS.code()) {
                    multiDayTasks.add(it)
                } else {
                    singleDayTasks.add(it)
                }
            }
            // Computed from the group sizes before merging, so it equals the position the first
            // multi-day task will have. Example: 5 tasks, 3 single-day and 2 multi-day, give
            // multiIndex 3, so headers appear at positions 0 and 3. All single-day gives
            // HIDE_INDEX and all multi-day gives 0.
            multiIndex = calculateMultiIndex(lists.size, singleDayTasks.size, multiDayTasks.size)
            // Each group is sorted separately and multi-day tasks are appended after, so the
            // multi-day block starts exactly at multiIndex; sorting the merged list would break
            // that.
            Collections.sort(singleDayTasks, oneDayComparator)
            Collections.sort(multiDayTasks, multiDayComparator)
            singleDayTasks.addAll(multiDayTasks)
            this.lists = singleDayTasks
        }
        listType = type
        notifyDataSetChanged()
    }

    /**
     * Splits tasks into groups, but the final creation-time sort over the merged list decides the
     * order. With multiIndex at HIDE_INDEX, only position 0 can carry a header. The caller's list
     * is not kept; a new list is stored.
     */
    fun updateTaskListWithoutHeader(lists: MutableList<TaskEntity>, type: ListType) {
        val singleDayTasks = mutableListOf<TaskEntity>()
        val multiDayTasks = mutableListOf<TaskEntity>()
        lists.forEach {
            if (it.taskType == TaskType.MULTI_DAYS.code()) {
                multiDayTasks.add(it)
            } else {
                singleDayTasks.add(it)
            }
        }
        multiIndex = HIDE_INDEX
        singleDayTasks.addAll(multiDayTasks)
        Collections.sort(singleDayTasks, statusComparator)
        this.lists = singleDayTasks
        listType = type
        notifyDataSetChanged()
    }

    /**
     * 更新列表信息
     *
     * @param lists 数据列表
     * @param type  列表类型
     */
    fun updateTaskList(lists: MutableList<TaskEntity>, type: ListType, selectedDate: Calendar) {
        dateSelected = selectedDate
        if (lists.isEmpty()) {
            multiIndex = HIDE_INDEX
            val emptyItem = TaskEntity(taskId = EMPTY_ITEM.toLong())
            // With isFromMain the -1 placeholder gives the full empty view. Otherwise the empty
            // input itself is stored and the list shows zero rows.
            this.lists = if (isFromMain) listOf(emptyItem) else lists
        }
        // Tests the parameter, not this.lists, so this branch runs only for non-empty input and
        // never after the placeholder was set above.
        if (lists.isNotEmpty()) {
            val singleDayTasks = mutableListOf<TaskEntity>()
            val multiDayTasks = mutableListOf<TaskEntity>()
            lists.forEach {
                if (it.taskType == TaskType.MULTI_DAYS.code()) {
                    multiDayTasks.add(it)
                } else {
                    singleDayTasks.add(it)
                }
            }
            multiIndex = calculateMultiIndex(lists.size, singleDayTasks.size, multiDayTasks.size)
            singleDayTasks.addAll(multiDayTasks)
            this.lists = singleDayTasks
        }
        listType = type
        notifyDataSetChanged()
    }

    /**
     * Appends a further batch of tasks; listType and dateSelected stay as the last update set
     * them.
     */
    fun moreTask(lists: List<TaskEntity> = emptyList()) {

        // When the only row is the -1 placeholder, the batch replaces it, so the placeholder does
        // not remain among real tasks. An empty batch here leaves zero rows.
        if (this.lists.size == 1 && this.lists[0].taskId == EMPTY_ITEM.toLong()) {
            this.lists = lists
            multiIndex = HIDE_INDEX
        } else {
            // The whole combined list is split and re-sorted by creation time, so new tasks can
            // land anywhere, not only at the end. Header positions collapse to position 0 alone.
            this.lists = this.lists + lists

            val singleDayTasks = mutableListOf<TaskEntity>()
            val multiDayTasks = mutableListOf<TaskEntity>()
            this.lists.forEach {
                if (it.taskType == TaskType.MULTI_DAYS.code()) {
                    multiDayTasks.add(it)
                } else {
                    singleDayTasks.add(it)
                }
            }
            multiIndex = HIDE_INDEX
            singleDayTasks.addAll(multiDayTasks)
            Collections.sort(singleDayTasks, statusComparator)
            this.lists = singleDayTasks
        }
        notifyDataSetChanged()
    }

    /**
     * viewType is an ItemType ordinal from getItemViewType. Any other value falls back to the full
     * empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            ItemType.VIEW_TYPE_ITEM.ordinal -> TaskVH(inflater.inflate(R.layout.task_item, parent, false))
            ItemType.VIEW_TYPE_ITEM_WITH_HEADER.ordinal -> ItemWithHeaderVH(inflater.inflate(R.layout.task_item_with_header, parent, false))
            ItemType.VIEW_TYPE_EMPTY.ordinal -> ItemEmptyVH(inflater.inflate(R.layout.task_empty_item, parent, false))
            ItemType.VIEW_TYPE_EMPTY_SIMPLE.ordinal -> EmptySimpleVH(inflater.inflate(R.layout.task_item_empty_simple, parent, false))
            else -> ItemEmptyVH(inflater.inflate(R.layout.task_empty_item, parent, false))
        }
    }

    override fun getItemCount(): Int = lists.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ItemWithHeaderVH extends TaskVH, so it must be tested first; otherwise the TaskVH branch
        // would catch it and no header text would be set.
        if (holder is ItemWithHeaderVH) {
            val task = lists[position]
            holder.setData(task, position)
            // 加入头注释分类
            when (task.taskType) {
                TaskType.MULTI_DAYS.code() -> {
                    holder.todayHeader.setText(context.resources.getString(R.string.task_title_multi_days_text))
                }
                // Repeat and single-day tasks share a header showing the selected calendar date
                // and weekday, e.g. "MM.dd" plus a week_array entry.
                TaskType.REPEAT.code(),
                TaskType.SINGLE_DAY.code() -> {
                    "task".log("dateSelected = $dateSelected")
                    val dateDaySelected = DateTime.of(dateSelected.timeInMillis)
                    val dateString = dateDaySelected.toString("MM.dd")
                    val weekArray = context.resources.getStringArray(R.array.week_array)
                    // Indexes week_array with dayOfWeekEx() - 1, so dayOfWeekEx must return a
                    // value from 1 up to the array's size.
                    val weekString = weekArray[dateDaySelected.dayOfWeekEx() - 1]
                    holder.todayHeader.setText(context.resources.getString(R.string.task_title_single_day_text, dateString, weekString))
                }
            }
        } else if (holder is TaskVH) {
            holder.setData(lists[position], position)
        } else if (holder is ItemEmptyVH) {
            // The empty row shows the selected date as MM/dd and picks its message by list type:
            // DISPATCH gets the dispatched text, every other type gets the to-do text.
            holder.taskItemEmptyDateTxt.text = DateUtils.format(dateSelected.time, "MM/dd")
            holder.taskItemEmptyCommonTxt.text = if (listType == ListType.DISPATCH) {
                context.resources.getString(R.string.task_dispatched_empty)
            } else {
                context.resources.getString(R.string.task_to_do_empty)
            }
        } else if (holder is EmptySimpleVH) {
            holder.setData()
        }
    }

    /**
     * 生成任务的时间字段
     *
     * @param task 任务
     * @return 时间字段
     */
    private fun buildTime(task: TaskEntity): String {
        // Multi-day tasks show a deadline built from the end time. Repeat tasks show "no deadline"
        // when repeatCutOfTime is null, and otherwise their cut-off time. Single-day tasks show a
        // range such as "09:00-10:30". Any other type yields an empty string.
        return when (task.taskType) {
            TaskType.MULTI_DAYS.code() -> {
                val endTime = DateUtils.parseStandardToDateTimeEx(task.endTime)
                context.resources.getString(R.string.task_deadline, endTime?.toString("MM/dd HH:mm"))
            }

            TaskType.REPEAT.code() -> {
                if (task.repeatCutOfTime == null) {
                    context.resources.getString(R.string.task_no_deadline)
                } else {
                    val repeatCutOffTime = DateUtils.parseStandardToDateTimeEx(task.repeatCutOfTime)
                    val currentDate = Calendar.getInstance().time
                    // When the cut-off falls on the same calendar day as the current time, only
                    // HH:mm is shown with the today wording; otherwise the date is included too.
                    if (DateUtils.isSameDay(currentDate, repeatCutOffTime)) {
                        context.resources.getString(R.string.task_today_deadline, DateUtils.format(repeatCutOffTime, "HH:mm"))
                    } else {
                        context.resources.getString(R.string.task_deadline, DateUtils.format(repeatCutOffTime, "MM/dd HH:mm"))
                    }
                }
            }

            TaskType.SINGLE_DAY.code() -> {
                val endTime = DateUtils.parseStandardToDateTimeEx(task.endTime)
                val startTime = DateUtils.parseStandardToDateTimeEx(task.startTime)
                DateUtils.format(startTime, "HH:mm") + "-" + DateUtils.format(endTime, "HH:mm")
            }

            else -> ""
        }
    }

    /**
     * Checks run in order: the -1 placeholder with isFromMain gives the full empty view, then the
     * -2 placeholder gives the simple empty view. Otherwise rows at position 0 and at multiIndex
     * get headers when hasDividerTitle is set. HIDE_INDEX (-1) never matches a position, so it
     * disables the second header, and multiIndex 0 just coincides with the first.
     */
    override fun getItemViewType(position: Int): Int {
        if (lists.size == 1 && lists[0].taskId == EMPTY_ITEM.toLong() && isFromMain) {
            return ItemType.VIEW_TYPE_EMPTY.ordinal
        }
        if (lists.size == 1 && lists[0].taskId == -2L) {
            return ItemType.VIEW_TYPE_EMPTY_SIMPLE.ordinal
        }
        // 第一项和多日任务的第一项带分类头
        return if (hasDividerTitle) {
            if (position == 0 || position == multiIndex) ItemType.VIEW_TYPE_ITEM_WITH_HEADER.ordinal else ItemType.VIEW_TYPE_ITEM.ordinal
        } else {
            ItemType.VIEW_TYPE_ITEM.ordinal
        }
    }

    /**
     * Open so that ItemWithHeaderVH reuses the same fields and binding. The header layout must
     * contain all these ids, because the properties are non-null.
     */
    open inner class TaskVH(view: View) : RecyclerView.ViewHolder(view) {
        var taskStatusImg: ImageView = view.findViewById(R.id.taskStatusImg)
        var taskTitleTxt: TextView = view.findViewById(R.id.taskTitleTxt)
        var taskTimeTxt: TextView = view.findViewById(R.id.taskTimeTxt)
        var taskStatusTxt: TextView = view.findViewById(R.id.taskStatusTxt)
        var taskItemLyt: ConstraintLayout = view.findViewById(R.id.taskItemLyt)
        var taskStatusDot: View = view.findViewById(R.id.taskStatusDot)

        /**
         * A new click listener is set on every bind. It captures the task and the position at bind
         * time.
         */
        fun setData(task: TaskEntity, position: Int) {
            // 任务item点击事件
            // 已被取消的待处理(执行人)任务点击的时候要toast提醒
            taskItemLyt.setOnClickListener {
                // In the to-do list a canceled task only shows a toast. Otherwise the optional
                // listener is called; when no listener is set, nothing happens.
                if (listType == ListType.TO_DO && task.excuteStatus == ExcuteStatus.CANCELED.code()) {
                    context.toast(R.string.task_canceled)
                } else {
                    itemClickListener?.onItemClick(task, position)
                }
            }
            // The time text is set before the counts are appended, so the count tail follows the
            // time.
            taskTimeTxt.text = buildTime(task)
            taskTitleTxt.text = task.taskTitle

            // byStatus is a nullable Boolean, and null acts like false. Repeat tasks in status
            // mode show only the total count. Other tasks show finished/total when excuteNums is
            // above zero, and a count of zero adds nothing.
            if (byStatus == true && task.taskType == TaskType.REPEAT.code() && task.excuteNums > 0) {
                taskTimeTxt.append(context.resources.getString(R.string.task_finish_status_tail_total, task.excuteNums))
            } else if (task.excuteNums > 0) {
                taskTimeTxt.append(context.resources.getString(R.string.task_finish_status_tail, task.finishNums, task.excuteNums))
            }
            taskTimeTxt.visibility = View.VISIBLE

            // Every status branch sets the text and dot visibility explicitly, because recycled
            // holders keep whatever the previous bind left.
            if (listType == ListType.TO_DO) {
                // 待办
                taskStatusImg.visibility = View.VISIBLE
                // Canceled tasks use the translucent black for the title, time and status text;
                // all other statuses use the solid color.
                taskTitleTxt.setTextColor(ContextCompat.getColor(context, if (task.excuteStatus == ExcuteStatus.CANCELED.code()) R.color.black_4D141E34 else R.color.black_141E34))
                taskTimeTxt.setTextColor(ContextCompat.getColor(context, if (task.excuteStatus == ExcuteStatus.CANCELED.code()) R.color.black_4D141E34 else R.color.black_141E34))
                taskStatusTxt.setTextColor(ContextCompat.getColor(context, if (task.excuteStatus == ExcuteStatus.CANCELED.code()) R.color.black_4D141E34 else R.color.black_141E34))
                when (task.excuteStatus) {
                    ExcuteStatus.UNFINISHED.code() -> {
                        taskStatusImg.setImageResource(R.drawable.task_unfinished)
                        taskStatusTxt.text = context.getText(R.string.task_status_unfinished)
                        taskStatusDot.background = ContextCompat.getDrawable(context, R.drawable.shape_dot_ed5f5f)
                        taskStatusTxt.visibility = View.VISIBLE
                        taskStatusDot.visibility = View.VISIBLE
                    }
                    ExcuteStatus.ON_GOING.code() -> {
                        taskStatusImg.setImageResource(R.drawable.task_on_going)
                        taskStatusTxt.visibility = View.GONE
                        taskStatusDot.visibility = View.GONE
                    }
                    ExcuteStatus.FINISHED.code() -> {
                        taskStatusImg.setImageResource(R.drawable.task_finished)
                        taskStatusTxt.visibility = View.GONE
                        taskStatusDot.visibility = View.GONE
                    }
                    ExcuteStatus.OVERTIME_FINISHED.code() -> {
                        "list".logd("status ${task.excuteStatus}")
                        taskStatusImg.setImageResource(R.drawable.task_finished)
                        taskStatusTxt.text = context.getText(R.string.task_status_overtime_finished)
                        taskStatusDot.background = ContextCompat.getDrawable(context, R.drawable.shape_dot_faad3f)
                        taskStatusTxt.visibility = View.VISIBLE
                        taskStatusDot.visibility = View.VISIBLE
                    }
                    ExcuteStatus.OVERTIME.code() -> {
                        taskStatusImg.setImageResource(R.drawable.task_on_going)
                        taskStatusTxt.text = context.getText(R.string.task_status_overtime)
                        taskStatusDot.background = ContextCompat.getDrawable(context, R.drawable.shape_dot_faad3f)
                        taskStatusTxt.visibility = View.VISIBLE
                        taskStatusDot.visibility = View.VISIBLE
                    }
                    ExcuteStatus.CANCELED.code() -> {
                        "list".logd("status ${task.excuteStatus}")
                        taskStatusImg.setImageResource(R.drawable.task_canceled)
                        taskStatusTxt.text = context.getText(R.string.task_status_stop)
                        // The title is HTML-escaped before being wrapped in <s>, so characters
                        // such as < or & show literally instead of being read as markup. This
                        // relies on the title having been set just above.
                        taskTitleTxt.text = Html.fromHtml("<s>${Html.escapeHtml(taskTitleTxt.text)}</s>")
                        taskStatusDot.background = ContextCompat.getDrawable(context, R.drawable.shape_dot_b8bbc2)
                        taskStatusTxt.visibility = View.VISIBLE
                        taskStatusDot.visibility = View.VISIBLE
                    }
                }
            } else {
                // 非待办列表不显示状态
                taskStatusTxt.visibility = View.GONE
                // Outside the to-do list, status icons are hidden. Dimming and strikethrough
                // follow the task-level taskStatus STOP instead of the executor's excuteStatus.
                taskStatusImg.visibility = View.GONE
                taskStatusDot.visibility = View.GONE

                // 外部已取消
                taskTitleTxt.setTextColor(ContextCompat.getColor(context, if (task.taskStatus == TaskStatus.STOP.code()) R.color.black_4D141E34 else R.color.black_141E34))
                taskTimeTxt.setTextColor(ContextCompat.getColor(context, if (task.taskStatus == TaskStatus.STOP.code()) R.color.black_4D141E34 else R.color.black_141E34))
                if (task.taskStatus == TaskStatus.STOP.code()) {
                    taskTitleTxt.text = Html.fromHtml("<s>${Html.escapeHtml(taskTitleTxt.text)}</s>")
                }
            }
        }
    }

    /**
     * Adds the section header text. onBindViewHolder sets it only for multi-day, repeat and
     * single-day tasks.
     */
    inner class ItemWithHeaderVH(itemView: View) : TaskVH(itemView) {
        val todayHeader: TextView = itemView.findViewById(R.id.todayHeader)
    }

    /**
     * Has no binding method; onBindViewHolder writes both text views directly.
     */
    inner class ItemEmptyVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val taskItemEmptyDateTxt: TextView = itemView.findViewById(R.id.taskItemEmptyDateTxt)
        val taskItemEmptyCommonTxt: TextView = itemView.findViewById(R.id.taskItemEmptyCommonTxt)
    }

    /**
     * Nested rather than inner, because it needs no adapter state. It only switches the status
     * view to its no-data state.
     */
    class EmptySimpleVH(view: View) : RecyclerView.ViewHolder(view) {
        var statusView: CloudStatusConstraintLayout = view.findViewById(R.id.statusView)

        fun setData() {
            statusView.showNoDataView()
        }
    }

    /**
     * 点击事件
     *
     */
    interface OnItemClickListener {
        /**
         * Receives the entity and the adapter position captured when the row was bound.
         */
        fun onItemClick(entity: TaskEntity, position: Int)
    }

    /**
     * Returns the position of the first multi-day task in a list where single-day tasks come
     * first. sum 0 or all single-day gives HIDE_INDEX, and all multi-day gives 0. Example: sum 4,
     * single 1 and multi 3 return 1.
     */
    private fun calculateMultiIndex(sum: Int, single: Int, multi: Int): Int {
        var result = single
        if (sum == 0 || sum == single) {
            result = HIDE_INDEX
        } else if (sum == multi) {
            result = 0
        }
        return result
    }

    /**
     * Ordinals serve as the view type ints, so reordering entries changes the values, but both
     * sides of the adapter still stay in step.
     */
    enum class ItemType {
        VIEW_TYPE_EMPTY,
        VIEW_TYPE_ITEM_WITH_HEADER,
        VIEW_TYPE_ITEM,
        VIEW_TYPE_EMPTY_SIMPLE
    }

    companion object {
        /**
         * -1 is never a valid adapter position, so a header check against it never matches.
         */
        private const val HIDE_INDEX = -1
        /**
         * Marks the placeholder task id for the full empty view. The simple placeholder uses the
         * literal -2 instead.
         */
        private const val EMPTY_ITEM = -1
    }
}
