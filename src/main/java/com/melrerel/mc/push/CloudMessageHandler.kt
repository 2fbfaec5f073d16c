/*
 * Handles Umeng push messages. Notification messages are rebroadcast locally as push_new_msg with
 * the raw payload. Task pushes, whose extras carry both taskId and actionType, also broadcast the
 * injected new-task action. When the SDK asks for a notification, the handler builds one on the
 * cloud_visit_radar channel, or returns null when repository.salesId is 0 or the matching
 * repository switch is off. Dependencies come lazily from the Kodein container reached through
 * AppUtil's context.
 */
package com.melrerel.mc.push

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.melrerel.mc.R
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.Utils
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

class CloudMessageHandler : UmengMessageHandler(),KodeinAware {
    /**
     * Resolved lazily from the application context, so the repository and the action constant are
     * looked up only on first use.
     */
    override val kodein: Kodein by closestKodein { AppUtil.default.context }
    private val repository: CloudRepository by instance()
    /**
     * Kodein's constant() looks up a constant binding tagged with the property name
     * INTENT_ACTION_NEW_TASK.
     */
    private val INTENT_ACTION_NEW_TASK: String by constant()

    override fun dealWithNotificationMessage(context: Context?, uMsg: UMessage?) {
        super.dealWithNotificationMessage(context, uMsg)
        "PushLog".log("CloudMessageHandler dealWithNotificationMessage ${uMsg?.raw}")
        // A null context or message skips the push_new_msg broadcast, but the task check below
        // still runs and treats a null message as not a task push.
        if (context != null && uMsg != null) {
            val intent = Intent()
            intent.action = "push_new_msg"
            intent.putExtra("uMsg", uMsg.raw.toString())
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
        val isTaskPush = uMsg?.extra?.get("taskId") != null && uMsg?.extra?.get("actionType") != null
        uMsg?.extra?.let {
            "taskExtra".log("extra = $it, isTaskPush = $isTaskPush")
        }
        // This broadcast uses AppUtil's context rather than the context parameter, so it is sent
        // even when that parameter is null; its boolean result is only logged.
        if (isTaskPush) {
            "taskExtra".log(
                "send new task intent " + LocalBroadcastManager.getInstance(AppUtil.default.context)
                    .sendBroadcast(Intent(INTENT_ACTION_NEW_TASK))
            )
        }
    }

    override fun dealWithCustomMessage(context: Context?, uMsg: UMessage?) {
        super.dealWithCustomMessage(context, uMsg)
        "PushLog".log("CloudMessageHandler dealWithCustomMessage ${uMsg?.raw}")
    }

    override fun getNotification(context: Context, uMsg: UMessage): Notification? {
        "PushLog".log("CloudMessageHandler ${uMsg.raw}")
        Utils.buildVisitRadarChannel(context)
        return createNotification(context, uMsg)
    }

    private fun createNotification(context: Context, uMsg: UMessage): Notification? {
        // Checks run in order: salesId 0 hides everything, then a task push needs
        // isUpComingOpenPush and any other push needs isRadarOpenPush; for example, a task push
        // with isUpComingOpenPush false returns null even when radar pushes are on.
        if (repository.salesId == 0L) return null
        val isTaskPush = uMsg.extra?.get("taskId") != null && uMsg.extra?.get("actionType") != null
        if (isTaskPush && !repository.isUpComingOpenPush) {
            return null
        }
        if (!isTaskPush && !repository.isRadarOpenPush) {
            return null
        }
        // Channel ids exist only from Android O, so older versions use the builder without a
        // channel.
        val builder: NotificationCompat.Builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationCompat.Builder(context,
                    "cloud_visit_radar"
                )
            } else {
                NotificationCompat.Builder(context)
            }
        builder.setContentTitle(uMsg.title)
        builder.setShowWhen(true)
        builder.priority = NotificationCompat.PRIORITY_MAX
        // These notifications share one group key, so the system can bundle them together.
        builder.setGroup("com.cloud.visit_radar")
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setCategory(Notification.CATEGORY_MESSAGE)
        builder.setLargeIcon(context.getDrawable(R.mipmap.ic_launcher)?.toBitmap())
        builder.setContentText(uMsg.text)
        builder.setTicker(uMsg.ticker)
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true)
        return builder.build()
    }
}
