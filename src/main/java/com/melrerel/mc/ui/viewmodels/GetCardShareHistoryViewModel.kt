/*
 * Supplies card share history to the UI as LiveData obtained from CloudRepository. liveData() asks
 * the repository only while its cached reference is still null, so every later caller observes the
 * same stream.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.Pair
import kotlinx.coroutines.CoroutineExceptionHandler

class GetCardShareHistoryViewModel(repository: CloudRepository): BaseViewModel<Pair<String, CloudResponseEntity<ShareHistoryData>>>(repository) {
    private var getShareHistoryResult: LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>? = null

    /**
     * Logs any exception this handler receives, passing its message and the literal tag
     * "javaClass", and does not rethrow it.
     */
    override val handler = CoroutineExceptionHandler { _, throwable ->
        throwable.e(throwable.message, "javaClass")
    }

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>> {
        if (getShareHistoryResult == null) getShareHistoryResult = repository.getCardShareHistoryLiveData()
        return getShareHistoryResult!!
    }
}
