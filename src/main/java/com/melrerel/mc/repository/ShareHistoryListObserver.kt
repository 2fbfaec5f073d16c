/*
 * Sends each response holding a list of share-history entries, with its paired string, to the
 * repository's local publisher from a background coroutine.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer

import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

import kotlin.Pair

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ShareHistoryListObserver(private val repository: CloudRepository) :
	Observer<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>> {
	override fun onChanged(pair: Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>) {
		// Each change starts its own coroutine, so two quick changes are not guaranteed to publish
		// in order.
		GlobalScope.launch {
			repository.local.publishShareHistoryLiveData(pair)
		}
		
	}
}
