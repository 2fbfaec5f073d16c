/*
 * Exposes the poster-save result as LiveData. The first liveData() call takes it from the
 * repository and caches it, so later calls return the same object. Coroutine exceptions go to the
 * logging helper e.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.LiveDataEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 *@file : 保存海报
 */
class PosterSaveViewModel(repository: CloudRepository) : BaseViewModel<LiveDataEntity<String>>(repository) {
    private var posterEntity: LiveData<LiveDataEntity<String>>? = null
    override val handler = CoroutineExceptionHandler { _, exception ->
        e(exception, exception.message, "javaClass")
    }

    override fun liveData(): LiveData<LiveDataEntity<String>> {
        if (posterEntity == null) {
            posterEntity = repository.savePosterLivedata()
        }
        return posterEntity as LiveData<LiveDataEntity<String>>
    }
}
