/*
 * Backs the push-notification settings screen by exposing per-category push switches and reporting
 * save and load results to the view. The switch properties keep no state of their own; each reads
 * and writes the matching repository field. Both requests observe the repository's result with
 * observeForever and route success and failure callbacks to the view.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.melrerel.mc.modules.Role
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.iview.IMessagePushSettingView

class MessagePushActivityViewModel(val view: IMessagePushSettingView, val repository: CloudRepository) :
	ViewModel() {


	/**
	 * Computed once at construction, so a later change to repository.role is not reflected here.
	 */
	val isMaster = repository.role == Role.MASTER

	var isRadarOpen : Boolean
		get() = repository.isRadarOpenPush
		set(value) { repository.isRadarOpenPush = value }

	var isConsultOpen : Boolean
		get() = repository.isConsultOpenPush
		set(value) { repository.isConsultOpenPush = value }

	var isIssuedOpen : Boolean
		get() = repository.isIssuedOpenPush
		set(value) { repository.isIssuedOpenPush = value }

	var isUpComingOpen : Boolean
		get() = repository.isUpComingOpenPush
		set(value) { repository.isUpComingOpenPush = value }

	var isTaskBeforeOpen : Boolean
		get() = repository.isTaskBeforeOpenPush
		set(value) { repository.isTaskBeforeOpenPush = value }

	/**
	 * 用来保存或更新 推送开关设置
	 */
	fun updatePushOnOff(params : Map<Int, Boolean>) {
		// The view gets the same params on success and on either failure path.
		repository.updatePushOnOff(params).observeForever {
			onSuccess {
				view.updateSuccess(params)
			}
			onFailed {
				view.updateFailed(params)
			}
			onRequestFailed { _, _ ->
				view.updateFailed(params)
			}
		}
	}

	/**
	 * 用来获取当前 推送开关设置 的信息
	 */
	fun loadPushOnOff() {
		repository.loadPushOnOff().observeForever {
			onSuccess { data ->
				view.loadSuccess(data.data)
			}
			// This path passes null while onRequestFailed passes the request's message, so
			// loadFailed must accept a missing message.
			onFailed {
				view.loadFailed(null)
			}
			onRequestFailed { _, message ->
				view.loadFailed(message)
			}
		}
	}

}
