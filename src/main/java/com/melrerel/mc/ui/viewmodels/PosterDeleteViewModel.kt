/*
 * Exposes the repository's poster deletion results as LiveData and logs any coroutine exception
 * that reaches the handler.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.LiveDataEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

class PosterDeleteViewModel(repository: CloudRepository) :
    BaseViewModel<LiveDataEntity<String>>(repository) {

    private var posterEntity: LiveData<LiveDataEntity<String>>? = null

    override val handler = CoroutineExceptionHandler { _, exception ->
        exception.e(exception.message, "javaClass")
    }

    override fun liveData(): LiveData<LiveDataEntity<String>> {
        // The first call gets the stream from deletePosterLivedata and stores it, so later calls
        // return that same instance.
        return posterEntity ?: repository.deletePosterLivedata().also { posterEntity = it }
    }
}
