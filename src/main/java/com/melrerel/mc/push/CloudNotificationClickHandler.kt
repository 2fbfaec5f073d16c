/*
 * Routes notification taps with ARouter. launchApp first runs the base launch behaviour, then, if
 * the message has extras, opens the task detail screen for actionType 1 to 4 with a taskId, or
 * otherwise opens the home screen on tab 1.
 */
package com.melrerel.mc.push

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.melrerel.module_common.extensions.log
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

class CloudNotificationClickHandler : UmengNotificationClickHandler() {
	override fun launchApp(context: Context, msg: UMessage) {
		super.launchApp(context, msg)
		"PushLog".log("打开应用 $msg")
		"PushLog".log("msg :: ${msg.extra}")
		val map = msg.extra
		if (map != null) {
			val actionType = map["actionType"]
			val isTaskPush = actionType != null && actionType in
					listOf("1", "2", "3", "4")

			if (isTaskPush) {
				// A task push without a taskId navigates nowhere; startTime may be null and is
				// passed on unchanged.
				map["taskId"]?.let { tId ->
					ARouter.getInstance()
						.build("/main/task/dialog_details_executor")
						.withString("tId", tId)
						.withString("startTime", map["startTime"])
						.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.navigation()
				}
			} else {
				ARouter.getInstance().build("/main/home")
					.withString("tab", "1")
					.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.navigation()
			}
		}
	}

	/**
	 * Calls the base launchApp rather than the base openUrl, then logs; openActivity below does
	 * the same.
	 */
	override fun openUrl(context: Context?, msg: UMessage?) {
		super.launchApp(context, msg)
		"PushLog".log("打开Url $msg")
	}

	override fun openActivity(context: Context?, msg: UMessage?) {
		super.launchApp(context, msg)
		"PushLog".log("打开Activity $msg")
	}

	override fun dealWithCustomAction(context: Context?, msg: UMessage) {
		Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show()
	}
}
