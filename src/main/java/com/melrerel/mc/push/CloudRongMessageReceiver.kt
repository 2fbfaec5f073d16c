/*
 * Receives Rong push callbacks for notification arrival and click. Each one only logs the push
 * type and message under the "RongIM" tag and returns false, with no other handling here.
 */
package com.melrerel.mc.push

import android.content.Context
import com.melrerel.module_common.extensions.logd
import io.rong.push.PushType
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

class CloudRongMessageReceiver : PushMessageReceiver() {
    override fun onNotificationMessageClicked(
        context: Context?,
        pushType: PushType?,
        pushMsg: PushNotificationMessage?
    ): Boolean {
        logd("RongIM", "onNotificationMessageClicked type:$pushType pushMsg:$pushMsg")
        return false
    }

    override fun onNotificationMessageArrived(
        context: Context?,
        pushType: PushType?,
        pushMsg: PushNotificationMessage?
    ): Boolean {
        logd("RongIM", "onNotificationMessageArrived type:$pushType pushMsg:$pushMsg")
        return false
    }
}
