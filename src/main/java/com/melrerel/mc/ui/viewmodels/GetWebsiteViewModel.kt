/*
 * Serves website detail data in two ways. liveData() fetches the repository's website LiveData
 * once and caches it. fetchWebsiteDetail() wires request through switchMap, so each id posted to
 * request loads details from a repository flow. result stays null until fetchWebsiteDetail() has
 * run. Coroutine exceptions are only logged.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

class GetWebsiteViewModel(
    repository: CloudRepository,
) : BaseViewModel<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>>(repository) {
    private var getWebsiteResult: LiveData<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>>? =
        null

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>> {
        if (null == getWebsiteResult) {
            getWebsiteResult = repository.getWebsiteLiveData()
        }
        return getWebsiteResult!!
    }

    override val handler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            throwable.e(throwable.message, "javaClass")
        }

    val request = MutableLiveData<String>()

    var result: LiveData<ResponseResult>? = null


    fun fetchWebsiteDetail() {
        // Each call replaces result with a new switchMap chain, so callers must read result after
        // calling this.
        result = request.switchMap { urlId ->
            liveData {
                // emitSource forwards the flow, collected on the main dispatcher; a newer id makes
                // switchMap drop this source.
                emitSource(repository.getWebsiteDetailsEx(urlId).asLiveData(Dispatchers.Main))
            }
        }
        // switchMap reacts to the posted cropId only while result has an active observer.
        request.postValue(repository.cropId)
    }
}
