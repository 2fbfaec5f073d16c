/*
 * Passes each observed video-detail response pair to the repository's local side for publishing;
 * with no dispatcher given, the global launch runs it on Dispatchers.Default, unbound to any
 * lifecycle.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.VideoDetailData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class VideoDetailObserver(private val repository: CloudRepository) : Observer<Pair<String, CloudResponseEntity<VideoDetailData>>> {
    override fun onChanged(value: Pair<String, CloudResponseEntity<VideoDetailData>>) {
        GlobalScope.launch {
            repository.local.publishVideoDetailLiveData(value)
        }
    }
}
