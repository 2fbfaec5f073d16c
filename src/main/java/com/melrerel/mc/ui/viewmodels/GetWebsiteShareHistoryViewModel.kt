/*
 * Exposes the repository's website share history as LiveData pairing a string with a response
 * entity. The stream is fetched on the first liveData() call and cached in the field, so later
 * calls return the same instance. Coroutine exceptions are logged through the e extension rather
 * than rethrown.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

class GetWebsiteShareHistoryViewModel(
    repository: CloudRepository,
) : BaseViewModel<Pair<String, CloudResponseEntity<ShareHistoryData>>>(repository) {
    private var getShareHistoryResult: LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>? =
        null

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>> {
        if (null == getShareHistoryResult) {
            getShareHistoryResult = repository.getWebsiteShareHistoryLiveData()
        }
        return getShareHistoryResult!!
    }


    override val handler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            throwable.e(throwable.message, "javaClass")
        }
}
