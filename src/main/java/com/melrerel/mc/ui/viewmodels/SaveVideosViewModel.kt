/*
 * Exposes the video-add result as LiveData: a pair of a String and a CloudResponseEntity<String>.
 * liveData() takes it from the repository on the first call and caches it, so every later caller
 * observes the same object.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 *
 *@file : 保存视频键结果
 *
 */
class SaveVideosViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<String>>>(repository) {
    private  var addVideoResult: LiveData<Pair<String, CloudResponseEntity<String>>>? =null;
    override val handler = CoroutineExceptionHandler { _, exception ->
        e(exception, exception.message, "javaClass")
    }

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        // This null check limits the repository call to once per view model instance.
        if (addVideoResult == null) {
            addVideoResult = repository.addVideoLiveData()
        }
        return addVideoResult as LiveData<Pair<String, CloudResponseEntity<String>>>
    }

}
