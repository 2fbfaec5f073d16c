/*
 * Forwards each file-detail response and its paired string to the repository's local publisher in
 * a coroutine started from GlobalScope.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer

import com.melrerel.mc.modules.FileDetailEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

import kotlin.Pair

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class FileDetailObserver (private val repository:CloudRepository):
	Observer<Pair<String,CloudResponseEntity<FileDetailEntity>>> {
	override fun onChanged(pair: Pair<String, CloudResponseEntity<FileDetailEntity>>){
		// The call returns before publishing finishes, and the job outlives this observer.
		GlobalScope.launch {
			repository.local.publishFileDetail(pair)
		}
	}
}
