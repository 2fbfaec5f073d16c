/*
 * Exposes the result of creating a snapshot through the repository's LiveData, fetched lazily and
 * cached for the ViewModel's lifetime, and logs coroutine failures through its exception handler.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.module_common.extensions.e
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CreateSnapshotViewModel(repository: CloudRepository) : BaseViewModel<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>>(repository) {
    /**
     * Coroutine exceptions are passed with their message to the e extension rather than rethrown.
     */
    override val handler: CoroutineExceptionHandler =
        object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.e(exception.message, "javaClass")
            }
        }

    private var creeateSnapshotResult: LiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>>? = null


    /**
     * The first call asks the repository for the LiveData and stores it, so later calls return
     * that same instance and observers share one stream instead of starting new requests.
     */
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>> {
        if (creeateSnapshotResult == null) {
            creeateSnapshotResult = repository.createSnapshotLiveData()
        }

        return creeateSnapshotResult!!
    }
}
