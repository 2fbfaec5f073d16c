/*
 * Relays each event-report response, paired with a Long, to the repository's local publisher
 * inside a fire-and-forget coroutine.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer

import com.melrerel.mc.repository.remote.response.CloudResponseEntity

import kotlin.Pair

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class EventReportObserver(private val repository: CloudRepository):
	Observer<Pair<Long, CloudResponseEntity<String>>> {
	override fun onChanged(pair: Pair<Long, CloudResponseEntity<String>>) {
		// GlobalScope with no dispatcher runs this on Dispatchers.Default.
		GlobalScope.launch {
			repository.local.publishEventReportLiveData(pair)
		}
	}
}
