/*
 * Exposes poster detail responses from the repository as LiveData, each paired with a string, and
 * logs any coroutine exception that reaches the handler.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.PosterDetailData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

class PosterDetailViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<PosterDetailData>>>(repository) {

    /**
     * Stays null until liveData is first called, then holds the repository stream.
     */
    private var posterDetail: LiveData<Pair<String, CloudResponseEntity<PosterDetailData>>>? = null

    override val handler = CoroutineExceptionHandler { _, exception ->
        exception.e(exception.message, "javaClass")
    }

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<PosterDetailData>>> {
        // Only the first call asks posterDetailLiveData, so every observer of this model watches
        // one stream.
        return posterDetail ?: repository.posterDetailLiveData().also { posterDetail = it }
    }

}
