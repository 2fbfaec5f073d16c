/*
 * Relays each video-list result pair, a string with a cloud response carrying VideoListData, to
 * repository.local for publishing on a global coroutine.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.VideoListData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoListObserver(
        private val repository: CloudRepository
) : Observer<Pair<String, CloudResponseEntity<VideoListData>>> {


    /**
     * The parameter is non-nullable, so no assertion is needed; publishing runs on Dispatchers.IO
     * rather than the default dispatcher.
     */
    override fun onChanged(videoList: Pair<String, CloudResponseEntity<VideoListData>>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishVideoList(videoList)
        }
    }

}
