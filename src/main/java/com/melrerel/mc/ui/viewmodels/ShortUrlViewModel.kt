/*
 * Exposes the repository's short URL result stream and keeps the first instance in shortUrl, so
 * repeated liveData() calls share one LiveData. Coroutine exceptions are logged with their message
 * through the custom handler.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

class ShortUrlViewModel(
        repository: CloudRepository
) : BaseViewModel<Pair<String, CloudResponseEntity<String>>>(repository) {

    private var shortUrl: LiveData<Pair<String, CloudResponseEntity<String>>>? = null

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        // The first call stores the repository's LiveData; later calls return that stored
        // instance.
        return shortUrl ?: repository.getShortUrlLiveData().also { shortUrl = it }
    }

    override val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.e(exception.message, "javaClass")
    }

}
