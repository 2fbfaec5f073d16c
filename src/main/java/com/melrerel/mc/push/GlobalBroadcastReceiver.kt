/*
 * Listens for app-wide broadcasts and acts on the intent action. Login starts the service
 * manager's services, logout resets it and cancels scheduled jobs, and push registration results
 * are forwarded to the push register service. New-task and new-message pushes carry a
 * Gson-serialized UMessage in the "uMsg" extra. Its UnionId and sendtime are reported back, and
 * its extras may describe a task whose next reminder is computed and sent to
 * NotifyTaskHandleService, or whose stored reminder is removed. Dependencies come from the Kodein
 * container found through AppUtil.default.context, not from the context passed to onReceive.
 */
package com.melrerel.mc.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import cn.hutool.core.date.DateTime
import com.melrerel.mc.TaskDetailsUtils
import com.melrerel.mc.modules.ReminderEntity
import com.melrerel.mc.modules.RepeatType
import com.melrerel.mc.modules.TaskType
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.service.CloudServiceManager
import com.melrerel.mc.ui.service.NotifyTaskHandleService
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.DateUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.message.entity.UMessage
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class GlobalBroadcastReceiver : BroadcastReceiver(), KodeinAware {

    override val kodein: Kodein by closestKodein { AppUtil.default.context }

    private val repository: CloudRepository by instance()

    private val csm: CloudServiceManager by instance()

    override fun onReceive(context: Context?, intent: Intent?) {
        log("PushRegister", "broadcast receiver action ${intent?.action ?: "未知Action"}")
        // Unknown actions, or a null context or intent, end after the log line above.
        if (context != null && intent != null) {
            when (intent.action) {
                LOGIN_BROADCAST -> {
                    csm.startServices()
                    logd("jobs", "start schedule cause login")
                }
                LOGOUT_BROADCAST -> {
                    csm.reset()
                    logd("jobs", "cancel jobs cause logout")
                    AppUtil.default.context.cancelSchedulerJobs()
                }
                PUSH_NEW_TASK, PUSH_NEW_MSG -> {
                    // Any failure while decoding, reporting or building the reminder is logged and
                    // does not propagate out of onReceive. This includes a missing extras map or a
                    // non-numeric taskId thrown from addRemindIfNeed.
                    try {
                        val uMessageBody = intent.getStringExtra("uMsg")
                        if (uMessageBody.isNotNullAndNotBlank()) {
                            val uMsgType = object : TypeToken<UMessage>() {}.type
                            val msg = Gson().fromJson<UMessage>(uMessageBody, uMsgType)
                            val unionId = msg.extra["UnionId"]
                            val sendTime = msg.extra["sendtime"]
                            // Nothing is reported when pushRegisterService() returns null, but the
                            // reminder step still runs.
                            csm.pushRegisterService()?.reportPush(unionId, sendTime)
                            addRemindIfNeed(msg.extra, msg.ticker)
                        }
                    } catch (e: Exception) {
                        log("PushRegister", e, "error on handle msg")
                    }
                }
                PUSH_REGISTER_SUCCESS, PUSH_REGISTER_FAILED -> {
                    // The !! cannot fail here because the branch matched a non-null constant.
                    csm.pushRegisterService()?.pushResisterBy(intent.action!!)
                }
            }
        }
    }

    /**
     * Builds a ReminderEntity only when the extras hold startTime and endTime that both parse.
     * taskType chooses between the non-repeating calculation (single or multi-day) and the
     * repeating one. actionType then decides whether the entity goes to the service as active or
     * as stopped, or whether the stored reminder is deleted. A missing or unrecognised taskType
     * leaves event null, so nothing else happens.
     */
    private fun addRemindIfNeed(map: Map<String, String>, ticker: String?) {
        val gson = Gson()
        log("remind", "map = ${gson.toJson(map)}", Log.WARN)
        if (map["startTime"] != null) {
            val startTime = DateUtils.parseStandardToDateTimeEx(map["startTime"] ?: "")
            val endTime = DateUtils.parseStandardToDateTimeEx(map["endTime"] ?: "")
            if (startTime != null && endTime != null) {
                var event: ReminderEntity? = null
                val taskType = map["taskType"]
                // taskType is compared as a string against each enum code passed through
                // toString(), so the toInt() calls inside these branches only see numeric text.
                if (taskType == TaskType.SINGLE_DAY.code().toString() || taskType == TaskType.MULTI_DAYS.code().toString()) {
                    val nextTime =
                        TaskDetailsUtils.calculateNextRemindNotRepeat(taskType?.toInt() ?: -1, startTime, endTime)
                    log("remind", "single next，${map["taskType"]}; $nextTime")
                    if (nextTime != null) {
                        event = ReminderEntity(
                            salesId = repository.salesId,
                            unionId = map["taskId"]?.toLong(),
                            taskName = map["taskName"],
                            startTime = map["startTime"],
                            endTime = map["endTime"],
                            taskType = taskType?.toInt(),
                            repeatType = null,
                            repeatDay = null,
                            repeatStartTime = null,
                            repeatCutOfTime = null,
                            nextStartTime = nextTime.time,
                            sign = ticker,
                            status = ReminderStatus.ACTIVE.ordinal
                        )
                    }
                } else if (taskType == TaskType.REPEAT.code().toString()) {
                    // A missing repeatType falls back to the code of RepeatType.SINGLE_DAY.
                    val typeCode = map["repeatType"]?.toInt() ?: RepeatType.SINGLE_DAY.code()
                    val listType = object : TypeToken<List<Int>>() {}.type
                    // repeatDay is a JSON integer array; for example "[1,3,5]" becomes [1, 3, 5].
                    // It is parsed before the repeatStartTime check, so a malformed value throws
                    // even when the method would have returned.
                    val repeatDays = gson.fromJson<List<Int>>(map["repeatDay"], listType)
                    // Without repeatStartTime the method returns, and no reminder is added or
                    // removed.
                    if (map["repeatStartTime"] == null) return
                    val repeatStartTime = DateUtils.parseStandardToDateTime(map["repeatStartTime"] ?: "")
                    val repeatEndTime = DateUtils.parseStandardToDateTime(map["repeatCutOfTime"] ?: "")
                    val nextTime = TaskDetailsUtils.calculateNextRemind(
                        repeatDays,
                        typeCode,
                        repeatStartTime, repeatEndTime, startTime
                    )?.time
                    // A null next time is logged as DateTime(0).
                    log("remind", "next， ${DateTime(nextTime ?: 0L)}")
                    if (nextTime != null) {
                        event = ReminderEntity(
                            salesId = repository.salesId,
                            unionId = map["taskId"]?.toLong(),
                            taskType = map["taskType"]?.toInt(),
                            repeatType = typeCode,
                            taskName = map["taskName"],
                            startTime = map["startTime"],
                            endTime = map["endTime"],
                            repeatDay = map["repeatDay"],
                            repeatStartTime = map["repeatStartTime"],
                            repeatCutOfTime = map["repeatCutOfTime"],
                            nextStartTime = nextTime,
                            sign = ticker,
                            status = ReminderStatus.ACTIVE.ordinal
                        )
                    }
                }
                log("alarm", "event = $event")
                if (event != null) {
                    // "1" and "2" both start the service with the active entity. "3" first sets
                    // the status to STOP's ordinal, 2. "4" deletes by taskId, or by -1 when taskId
                    // is absent, and is reached only when an event was built. Any other value does
                    // nothing.
                    when (map["actionType"]) {
                        "1", "2" -> {
                            launchService(event, map)
                        }
                        "3" -> {
                            event.status = ReminderStatus.STOP.ordinal
                            launchService(event, map)
                        }
                        "4" -> {
                            repository.removeRemindByTaskId(map["taskId"]?.toLong() ?: -1)
                        }
                    }
                }
            }
        }
    }

    private fun launchService(event: ReminderEntity, map: Map<String, String>) {
        // Events built in addRemindIfNeed always have nextStartTime set, so this check never skips
        // them.
        if (event.nextStartTime != null) {
            val intent = Intent(AppUtil.default.context, NotifyTaskHandleService::class.java)
            intent.putExtra("event", event)
            intent.putExtra("actionType", map["actionType"])
            // From API 26 a service started by a background app must be started with
            // startForegroundService. The started service is then expected to call startForeground
            // shortly after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppUtil.default.context.startForegroundService(intent)
            } else {
                AppUtil.default.context.startService(intent)
            }
        }
    }

}
