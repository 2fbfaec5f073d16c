/*
 * Receives reminder intents on a background worker thread and stores each attached ReminderEntity
 * through CloudRepository, scheduling a one-shot AlarmJobService job first when its start time is
 * close. onHandleIntent routes by the actionType extra. planReminder applies the time window and
 * fills in the job. findAvailableJobId picks a free id from the scheduler's pending jobs. idRange
 * is set in onCreate, which runs before any intent is handled, so the id search can rely on it.
 */
package com.melrerel.mc.ui.service

import android.app.IntentService
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.os.PersistableBundle
import android.util.Range
import androidx.core.app.NotificationCompat
import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateTime
import com.melrerel.mc.modules.ReminderEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.offsetEx
import com.melrerel.module_common.utils.Utils
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

class NotifyTaskHandleService : IntentService("notifyTaskHandle"), KodeinAware {
    override val kodein: Kodein by closestKodein()
    private val repository by instance<CloudRepository>()
    private val jobScheduler by instance<JobScheduler>()
    private val JOB_REMINDER_ID_MIN: Int by constant()
    private val JOB_REMINDER_ID_MAX: Int by constant()
    /**
     * Inclusive bounds; findAvailableJobId only counts pending jobs whose id falls inside it.
     */
    private lateinit var idRange: Range<Int>
    override fun onCreate() {
        super.onCreate()
        Utils.buildChannelIfNeed(this, NOTIFICATION_CHANNEL_ID)
        val notify = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).build()
        // The channel is built first so this notification has a channel to post to while the
        // service runs in the foreground.
        startForeground(1, notify)
        idRange = Range(JOB_REMINDER_ID_MIN, JOB_REMINDER_ID_MAX)
    }

    val NOTIFICATION_CHANNEL_ID: String by constant()


    override fun onHandleIntent(intent: Intent?) {
        if (intent == null){
            return
        }
        val actionType = intent.getStringExtra("actionType")
        "reminder".log("actionType = $actionType")
        // An intent without an "event" extra is dropped with nothing stored.
        val reminderEntity = intent.getParcelableExtra<ReminderEntity>("event")
            ?: return
        when (actionType) {
            "1" -> {
                logd("reminder", "event = $reminderEntity")
                planReminder(reminderEntity, actionType)
            }
            "2", "3" -> {
                // The old reminder is removed and a new one planned only for a positive taskId;
                // otherwise nothing happens.
                reminderEntity.taskId?.takeIf {
                    it > 0
                }?.let {
                    repository.removeRemindByTaskId(it)
                    planReminder(reminderEntity, actionType)
                }
            }
            "4" -> {
                return
            }
            else -> {
                "remind".log("重复任务即将开始")
                // A null or unrecognised actionType is planned with "-1", and that value is passed
                // on in the job extras.
                planReminder(reminderEntity, "-1")
            }
        }

    }

    private fun planReminder(reminderEntity: ReminderEntity, actionType: String) {
        // Status 2 skips scheduling, but the entity is still stored at the end.
        if (reminderEntity.status != 2){
            reminderEntity.nextStartTime?.let { nextStartTime ->
                "remind".log("下一次开始时间 = ${DateTime.of(nextStartTime)}")
                //过时超过5分钟的任务，不再提示
                if (nextStartTime < System.currentTimeMillis() - (1000 * 60 *5)) {
                    "reminder".log("距离任务开始小于5分钟，不再提示")
                    // This return leaves planReminder itself, since let is inline, so an entity
                    // more than five minutes late is not stored.
                    return
                }
                //开始时间在5小时之后的任务，稍后再安排定时任务
                if (nextStartTime > DateTime().offsetEx(DateField.HOUR_OF_DAY, 5).time) {
                    "reminder".log("距离下一次开始时间大于5小时，稍后安排提醒")
                } else {
                    val jobId = findAvailableJobId()
                    "reminder".log("可用的jobId = $jobId")
                    // The -1 from findAvailableJobId means no free id, so nothing is scheduled and
                    // reminder stays unchanged.
                    if (jobId > 0){
                        val builder = JobInfo.Builder(jobId,  ComponentName(this, AlarmJobService::class.java))
                        val delay = nextStartTime - System.currentTimeMillis()
                        "reminder".log("距离开始任务 $delay")
                        builder.setMinimumLatency(delay)
                        // Setting latency and deadline to the same delay makes the job due at
                        // nextStartTime.
                        builder.setOverrideDeadline(delay)
                        val extras = PersistableBundle()
                        "reminder".log("taskId ${reminderEntity.taskId}")
                        extras.putLong("taskId", reminderEntity.taskId ?: -1L)
                        extras.putString("actionType", actionType)
                        builder.setExtras(extras)
                        jobScheduler.schedule(builder.build())
                        // The chosen job id is saved on the entity before it is stored.
                        reminderEntity.reminder = jobId
                    }else{
                        "reminder".log("没有可用的jobId, 持有的定时过多，等待释放")
                    }
                }

            }
        }
        "remind".log("remind = $reminderEntity")
        repository.addRemind(reminderEntity)
    }

    // 用位标记已占用的jobId，返回第一个空闲的jobId，没有则返回-1
    private fun findAvailableJobId(): Int {
        var ids: Long = 0
        val jobs = jobScheduler.allPendingJobs
        jobs.asSequence()
            .filter {
                idRange.contains(it.id)
            }
            .forEach {
                // Each pending id in range sets bit (id - MIN), so ids MIN, MIN+1 and MIN+3 give
                // 0b1011.
                ids = ids or (1L shl it.id - JOB_REMINDER_ID_MIN)
            }
        var j = 0
        while (j < 50) {
            // The check is true only when bit j is clear. With 0b1011, j=0 and j=1 are set, so j=2
            // returns MIN+2.
            if ((ids shr j) or -0x2L == -0x2L) {
                return j + JOB_REMINDER_ID_MIN
            }
            j++
        }
        // Only the first 50 offsets are searched.
        return -1
    }


}
