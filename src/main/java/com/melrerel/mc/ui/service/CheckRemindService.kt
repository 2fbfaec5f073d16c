/*
 * Runs as a scheduled background job that turns stored reminders and the day's to-do list into
 * starts of NotifyTaskHandleService. Each run first forwards every stored reminder due within the
 * coming window. It then deletes old data and loads today's to-do list. For repeating tasks it
 * moves the start time onto today's date, and it keeps only tasks starting later than five minutes
 * ago. Tasks that already have a stored reminder are dropped, and scheduleReminder computes the
 * next remind time for the rest and passes it on with an action flag.
 */
package com.melrerel.mc.ui.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Observer
import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateTime
import com.melrerel.mc.TaskDetailsUtils
import com.melrerel.mc.modules.ReminderEntity
import com.melrerel.mc.modules.RepeatType
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.modules.TaskType
import com.melrerel.mc.push.ReminderStatus
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.getFieldEx
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.offsetEx
import com.melrerel.module_common.extensions.setFieldEx
import com.melrerel.module_common.utils.DateUtils
import com.google.gson.Gson
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * Gets its dependencies from the nearest Kodein container, so it only works inside an application
 * or context that provides one.
 */
class CheckRemindService : JobService(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily on first use, which happens in onStartJob after the service is attached to
     * its context.
     */
    val repository: CloudRepository by instance()

    override fun onStartJob(params: JobParameters): Boolean {
        // reminders due within the next 5 hours
        val needRemind = repository.queryNeedRemind(System.currentTimeMillis(), System.currentTimeMillis() + 18000000L)
        // The observer removes itself after its first emission, so each job run handles only one
        // snapshot of due reminders.
        needRemind.observeForever(object : Observer<List<ReminderEntity>> {
          override fun onChanged(list: List<ReminderEntity>?) {
            list?.forEach { reminderEntity ->
                log("remind", "get from db $reminderEntity")
                val serviceIntent =
                    Intent(this@CheckRemindService, NotifyTaskHandleService::class.java)
                // Each due reminder gets its own service start with no actionType extra, unlike
                // the starts made by scheduleReminder.
                serviceIntent.putExtra("event", reminderEntity)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O, a background-started service must use
                    // startForegroundService, and NotifyTaskHandleService then has to call
                    // startForeground promptly.
                    startForegroundService(serviceIntent)
                } else {
                    startService(serviceIntent)
                }
            }
            needRemind.removeObserver(this)
          }
        })
        logd("messageCache", "delete overtime ")
        // Passes the time seven days before now as the cutoff for deleteOvertime.
        repository.deleteOvertime(DateTime().offsetEx(DateField.DAY_OF_YEAR,-7).time)
        // This observer is never removed, so each later emission from the to-do LiveData runs the
        // filtering again.
        repository.getToDo(Calendar.getInstance()).observeForever {
            onSuccess {
                log("remind", "get to do list ${it.data?.size}")
                if (it.data == null || it.data!!.isEmpty()) {
                    return@onSuccess
                }

                val now = DateTime()
                // Keyed by taskId, so duplicate ids collapse to the last task seen.
                val taskSet = HashMap<Long, TaskEntity>()
                it.data!!.forEach {
                    var startTime = DateUtils.parseStandardToDateTimeEx(it.startTime)
                    if (startTime != null) {
                        if (it.taskType == TaskType.REPEAT.code()) {
                            // The day is set to 1 before the year and month change so that a start
                            // on the 31st cannot roll over into the next month when moved into a
                            // shorter month. The time of day is kept.
                            startTime.setFieldEx(DateField.DAY_OF_MONTH, 1)
                            startTime.setFieldEx(DateField.YEAR, now.getFieldEx(DateField.YEAR))
                            startTime.setFieldEx(
                                DateField.MONTH,
                                now.getFieldEx(DateField.MONTH)
                            )
                            startTime.setFieldEx(
                                DateField.DAY_OF_MONTH,
                                now.getFieldEx(DateField.DAY_OF_MONTH)
                            )
                            // The shifted start is written back into the task, so scheduleReminder
                            // parses today's date, not the original one.
                            it.startTime = startTime.toString()
                        }

                        // Keeps tasks starting after five minutes ago. With now at 10:00, a 09:57
                        // start is kept and a 09:50 start is dropped.
                        if (DateUtils.compare(startTime, now.offsetEx(DateField.MINUTE, -5)) > 0) {
                            taskSet[it.taskId] = it
                        }
                    }
                }
                log("remind", "should check db ${taskSet.isEmpty().not()}")
                if (taskSet.isNotEmpty()) {
                    val taskIds = taskSet.keys.toList()
                    // Looks up stored reminders for the remaining ids, so that tasks that already
                    // have one are not scheduled twice.
                    var reminders = repository.queryRemindByTaskId(taskIds)

                    val observer = object: Observer<List<ReminderEntity>>{
                        override fun onChanged(t: List<ReminderEntity>?) {
                            if (t != null && t.isNotEmpty()) {
                                for (entity in t) {
                                    taskSet.remove(entity.taskId)
                                }
                            }
                            log("remind", "should schedule ${taskSet.isEmpty().not()}")
                            if (taskSet.isNotEmpty()) {
                                // Passes a copy of the remaining tasks, so the map is not iterated
                                // while scheduleReminder works through the set.
                                scheduleReminder(HashSet(taskSet.values))
                            }
                            reminders.removeObserver(this)
                        }
                    }
                    // LiveData.observeForever must be called on the main thread, so the
                    // registration is dispatched there.
                    GlobalScope.launch(Dispatchers.Main) {
                        reminders.observeForever(observer)
                    }

                }
            }
        }

        // Returning false tells the scheduler that the job holds no further work once this method returns.
        return false
    }


    /**
     * 计算是否需要提醒
     *
     * @param tasks
     */
    fun scheduleReminder(tasks: HashSet<TaskEntity>) {
        // For each task, this works out the next remind time from its type. Tasks of any other
        // type, or tasks with no next time, are skipped.
        tasks.forEach { task ->
            val startDateTime = DateUtils.parseStandardToDateTimeEx(task.startTime ?: "")
            val endTime = DateUtils.parseStandardToDateTimeEx(task.endTime ?: "")
            logd("reminder", "task = $task")
            var nextReminderEntity: ReminderEntity? = null
            when(task.taskType) {
                TaskType.SINGLE_DAY.code(), TaskType.MULTI_DAYS.code() -> {
                    val nextRemind =
                        TaskDetailsUtils.calculateNextRemindNotRepeat(task.taskType ?: -1, startDateTime, endTime)
                    log("reminder", "single next， ${task.taskType}; $nextRemind")
                    if (nextRemind != null) {
                        nextReminderEntity = ReminderEntity(
                            userId = repository.salesId,
                            taskId = task.taskId,
                            taskType = task.taskType,
                            remindRequest = task.taskTitle,
                            content = task.taskTitle,
                            startTime = task.startTime,
                            endTime = task.endTime,
                            repeatType = null,
                            repeatTime = null,
                            nextDate = nextRemind.time,
                            repeatCutOffTime = null,
                            baseDate = null,
                            status = ReminderStatus.ACTIVE.ordinal
                        )
                    }
                }

                TaskType.REPEAT.code() -> {
                    var nextRepeatTime: Long? = null
                    // Treats a task with no repeat type as a single-day repeat.
                    val repeatType = task.repeatType
                            ?: RepeatType.SINGLE_DAY.code()
                    val startTime = DateUtils.parseStandardToDateTime(task.startTime ?: "")
                    val cutOfTime =
                        DateUtils.parseStandardToDateTime(task.repeatCutOfTime ?: "")
                    val nextRemind = TaskDetailsUtils.calculateNextRemind(task.repeatDay ?: ArrayList(), repeatType, startTime, cutOfTime, startDateTime)
                    nextRepeatTime = nextRemind?.time
                    // When no next time is found, the log shows the epoch in place of a date.
                    log("reminder", "repeat next， ${DateTime(nextRepeatTime ?: 0L)}")
                    if (nextRepeatTime != null) {
                        nextReminderEntity = ReminderEntity(
                            userId = repository.salesId,
                            taskId = task.taskId,
                            taskType = task.taskType,
                            remindRequest = task.taskTitle,
                            content = task.taskTitle,
                            startTime = task.startTime,
                            endTime = task.endTime,
                            repeatType = repeatType,
                            repeatTime = Gson().toJson(task.repeatDay ?: emptyList<Int>()),
                            nextDate = nextRepeatTime,
                            repeatCutOffTime = task.repeatCutOfTime,
                            baseDate = task.startTime,
                            status = ReminderStatus.ACTIVE.ordinal
                        )
                    }
                }
                else -> {
                    // ignore
                }
            }

            if (nextReminderEntity != null) {
                // Uses the application context from AppUtil, not this service, so the start does
                // not depend on the job's own context.
                val serviceIntent = Intent(AppUtil.default.context, NotifyTaskHandleService::class.java)
                serviceIntent.putExtra("event", nextReminderEntity)
                // The actionType "1" marks a newly computed reminder, as distinct from the due
                // reminders that onStartJob forwards without this extra.
                serviceIntent.putExtra("actionType", "1")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppUtil.default.context.startForegroundService(serviceIntent)
                } else {
                    AppUtil.default.context.startService(serviceIntent)
                }
            }
        }
    }

    /**
     * Returning true asks the scheduler to run the job again if it is stopped early.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        return true;
    }




}
