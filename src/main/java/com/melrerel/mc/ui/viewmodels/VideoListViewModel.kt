/*
 * Exposes the video list result from CloudRepository as LiveData of a string paired with the
 * response entity. The LiveData is requested from the repository on the first liveData() call and
 * kept in a field, so later calls return the same object.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.VideoListData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

class VideoListViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<VideoListData>>>(repository) {
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<VideoListData>>> {
        if (videolist == null) {
            videolist = repository.videoListLiveData()
        }
        // The field was assigned just above, so this cast only drops the nullable type.
        return videolist as LiveData<Pair<String, CloudResponseEntity<VideoListData>>>
    }

    private var videolist: LiveData<Pair<String, CloudResponseEntity<VideoListData>>>? =
        null
    override val handler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            exception.e(exception.message, "javaClass")
        }
}
