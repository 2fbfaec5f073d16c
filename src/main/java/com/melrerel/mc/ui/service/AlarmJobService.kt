/*
 * Handles a scheduled reminder job for one task. The job's taskId extra drives a LiveData query
 * for that task's reminders, and the service observes the first result only. For each reminder it
 * posts a notification when the repository's push flags allow. A repeat task then gets its next
 * start time computed and saved; any other task is marked DIED and saved. onStartJob returns true
 * so the job stays open until the observer calls jobFinished, and database writes run on
 * GlobalScope's IO dispatcher.
 */
package com.melrerel.mc.ui.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ComponentName
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer
import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateTime
import com.melrerel.mc.R
import com.melrerel.mc.TaskDetailsUtils
import com.melrerel.mc.modules.ReminderEntity
import com.melrerel.mc.modules.TaskType
import com.melrerel.mc.push.ReminderStatus
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.DialogActivity
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.offsetEx
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

class AlarmJobService : JobService(), KodeinAware {
    /**
     * Dependencies come from the nearest Kodein container, so the service must run inside an
     * application that provides one.
     */
    override val kodein by closestKodein()
    val repository: CloudRepository by instance()
    /**
     * Resolved with constant(), which looks up a constant bound under this property's name.
     */
    val NOTIFICATION_CHANNEL_ID: String by constant()
    override fun onStartJob(params: JobParameters?): Boolean {
        val extras = params?.extras
        if (extras != null) {
            // Defaults to -1 when the extra is absent, and the query still runs with that value.
            val taskId = extras.getLong("taskId", -1L)
            logd("reminder", "taskId = $taskId")
            val queryRemindByTaskId = repository.queryRemindByTaskId(listOf(taskId))
            // observeForever is used because a service is not a LifecycleOwner; the observer
            // removes itself first so the reminder updates below do not trigger it again.
            queryRemindByTaskId.observeForever(object : Observer<List<ReminderEntity>> {
                override fun onChanged(tList: List<ReminderEntity>?) {
                    queryRemindByTaskId.removeObserver(this)
                    // The job is reported finished before the reminders are processed, and false
                    // asks the system not to reschedule it.
                    jobFinished(params, false)
                    logd("reminder", "size = ${tList?.size}")
                    tList?.let { list ->
                        if (list.isNotEmpty()) {
                            list.forEach {
                                log("remind", "start notify it = $list")
                                // Posting the notification is optional, but the reminder is still
                                // rescheduled or retired when these flags block it.
                                if (repository.isTaskBeforeOpenPush && repository.salesId !=0L){
                                    buildAndNotify(it)
                                }
                                // Every reminder in the list gets reminder = -1 before it is
                                // persisted.
                                it.reminder = -1
                                if (it.taskType==TaskType.REPEAT.code()) {
                                    //重复任务提醒，计算下次提醒时间，并做下一次提醒
                                    val repeatStartTime = DateUtils.parseStandardToDateTimeEx(it.repeatStartTime)
                                    val startTime = DateUtils.parseStandardToDateTimeEx(it.startTime)
                                    val repeatCutOfTime = DateUtils.parseStandardToDateTimeEx(it.repeatCutOfTime)
                                    val typeToken = object : TypeToken<List<Int?>>() {}.type
                                    logd("reminder","calculate next $it")
                                    // repeatDays is parsed as a JSON list of nullable ints, with
                                    // an empty list if it parses to null, and repeatType defaults
                                    // to -1. The current time plus one hour is passed as the last
                                    // argument. startTime!! throws if the start time cannot be
                                    // parsed.
                                    it.nextStartTime = TaskDetailsUtils.calculateNextRemind(
                                        Gson().fromJson(it.repeatDays, typeToken) ?: mutableListOf(),
                                        it.repeatType ?: -1,
                                        repeatStartTime,
                                        repeatCutOfTime,
                                        startTime!!
                                        ,DateTime().offsetEx(DateField.HOUR, 1)
                                    )?.time
                                    // The update is only saved when a next time exists. A null
                                    // result leaves the stored row unchanged.
                                    if (it.nextStartTime != null) GlobalScope.launch(Dispatchers.IO) {
                                        logd("reminder","repeat nextStartTime = ${DateTime.of(it.nextStartTime!!)}")
                                        repository.updateReminder(it)
                                    }
                                }else{
                                    // A non-repeat reminder fires once, so its status is set to
                                    // the DIED ordinal.
                                    it.status = ReminderStatus.DIED.ordinal
                                    GlobalScope.launch(Dispatchers.IO) {
                                        log("reminder","reminder is going to die")
                                        repository.updateReminder(it)
                                    }
                                }
                            }
                            return
                        }
                    }
                }

            })
        }
        // Tells JobScheduler the work continues asynchronously until jobFinished is called.
        return true
    }

    @SuppressLint("NewApi")
    fun buildAndNotify(reminder: ReminderEntity) {
        // Makes sure the channel exists before a notification is built on it.
        Utils.buildChannelIfNeed(this, NOTIFICATION_CHANNEL_ID)
        var taskId: String? = null
        try {
            taskId = reminder.taskId.toString()
        } catch (e: Exception) {
        }

        if (taskId != null) {
            val builder = NotificationCompat.Builder(this@AlarmJobService, NOTIFICATION_CHANNEL_ID)
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setLargeIcon(getDrawable(R.mipmap.ic_launcher)?.toBitmap())
            //设置通知方式声音震动来递
            builder.setDefaults(Notification.DEFAULT_ALL)
            builder.priority = NotificationCompat.PRIORITY_HIGH
            var intent: Intent? = null
            // The click intent and the text are only set when nextStartTime is non-null. This is
            // the stored value, because buildAndNotify runs before the next time is recalculated.
            reminder.nextStartTime?.let {
                log("dialog", "task start notification $taskId; ${reminder.startTime}")
                intent = Intent(Intent.ACTION_VIEW)
                intent?.component = ComponentName(AppUtil.default.context, DialogActivity::class.java)
                intent?.putExtra("tId", taskId)
                intent?.putExtra("startTime", reminder.startTime)
                intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK


                val endDate = DateUtils.parseStandardToDateTimeEx(reminder.endTime)
                val startDate = DateUtils.parseStandardToDateTimeEx(reminder.startTime)
                builder.setTicker("任务即将开始")
                builder.setContentTitle("任务即将开始")
                builder.setCategory(Notification.CATEGORY_MESSAGE)
                // If the times do not parse, defaults appear: an unparsable endTime with startTime
                // 09:30 gives "今日 09:30~20:00".
                builder.setContentText("任务名称：${reminder.remindRequest} 任务时间：今日 ${startDate?.toString("HH:mm") ?: "08:00"}~${endDate?.toString("HH:mm") ?: "20:00"}")
            }


            // The request code and the notification id both use taskId truncated to Int, or 1 when
            // it is null. A later reminder for the same task therefore replaces the earlier
            // notification.
            val pendingIntent = PendingIntent.getActivity(AppUtil.default.context, reminder.taskId?.toInt() ?: 1, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
            builder.setContentIntent(pendingIntent)
            val notification = builder
                //设置通知栏内容点击删除功能
                .setAutoCancel(true)
                .build()
            val notificationManagerCompat = NotificationManagerCompat.from(this@AlarmJobService)
            notificationManagerCompat.notify(reminder.taskId?.toInt() ?: 1, notification)
        }


    }

    /**
     * Returning false means the job is not rescheduled if the system stops it early.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
