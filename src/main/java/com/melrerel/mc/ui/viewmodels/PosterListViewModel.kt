/*
 * Exposes poster list responses from the repository as LiveData, each paired with a string, and
 * logs any coroutine exception that reaches its handler.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.PosterListData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

class PosterListViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<PosterListData>>>(repository) {
    /**
     * Starts null and is filled on the first liveData call.
     */
    private var posterlist: LiveData<Pair<String, CloudResponseEntity<PosterListData>>>? = null

    override val handler = CoroutineExceptionHandler { _, exception ->
        exception.e(exception.message, "javaClass")
    }

    /**
     * Only the first call asks posterListLiveData, so repeated calls return the same stream.
     */
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<PosterListData>>> =
        posterlist ?: repository.posterListLiveData().also { posterlist = it }

}
