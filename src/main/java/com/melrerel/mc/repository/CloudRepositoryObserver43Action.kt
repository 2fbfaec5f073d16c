package com.melrerel.mc.repository

import kotlin.Pair

internal class CloudRepositoryObserver43Action(private val repository: CloudRepository,
											   private val pair: Pair<Any, Any>) {
	/**
	 * Suspending operator: call it as action() from inside a coroutine.
	 */
	suspend operator fun invoke(){
		repository.local.publishtaskReportLiveData(pair)
	}
}
