/*
 * Holds one task-report response paired with a Long and publishes it to the repository's local
 * side when invoked.
 */
package com.melrerel.mc.repository

import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlin.Pair

internal class TaskReportPublishAction(private val repository: CloudRepository,
											   private val pair: Pair<Long, CloudResponseEntity<String>>) {
	/**
	 * Callable only from a coroutine, and it runs on that caller's dispatcher.
	 */
	suspend operator fun invoke(){
		repository.local.publishtaskReportLiveData(pair)
	}
}
