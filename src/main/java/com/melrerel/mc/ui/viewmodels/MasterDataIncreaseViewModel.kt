/*
 * Exposes the repository's master-data increase results as a cached LiveData of pairs, each
 * holding a string and a response that wraps a list of entities. It also supplies a handler that
 * logs coroutine exceptions.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData

import com.melrerel.mc.modules.MasterDataIncreaseEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class MasterDataIncreaseViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>>(repository) {
    private var masterDataIncrease: LiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>>? =
        null
    /**
     * As a context element keyed by CoroutineExceptionHandler, this object can be added to a
     * coroutine context.
     */
    override val handler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.e(exception.message, "javaClass")
        }
    }

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>> {
        // The first call gets the LiveData from the repository, and later calls return that same
        // instance, so every observer shares one source.
        if (masterDataIncrease == null) {
            masterDataIncrease = repository.getMasterIncreasDataLiveData()

        }
        // The field is nullable, so the cast restores the non-null type; the check above has
        // already set it.
        return masterDataIncrease as LiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>>
    }
}
