/*
 * Passes each website share-history response, with its paired string, to the repository's local
 * publisher from a coroutine, leaving onChanged to return at once.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer

import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

import kotlin.Pair

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class WebsiteShareHistoryObserver(private val repository:CloudRepository):
	Observer<Pair<String, CloudResponseEntity<ShareHistoryData>>> {
	override fun onChanged(pair: Pair<String, CloudResponseEntity<ShareHistoryData>>) {
		// No dispatcher is given, so this runs on Dispatchers.Default.
		GlobalScope.launch {
			repository.local.publishWebsiteShareHistoryLiveData(pair)
		}
	}
}
