/*
 * Exposes form detail data from the repository as a cached LiveData. The first liveData call
 * fetches the repository LiveData, stores it and calls fetchData. Later calls return the stored
 * instance without fetching again. The class overrides the base class's coroutine exception
 * handler to pass failures to e.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.FormDetailEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FormDetailViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<FormDetailEntity>>>(repository) {
    private var formDetail: LiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>>? = null
    override val handler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            e(exception, exception.message, "javaClass")
        }
    }

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>> {
        // The stored instance lets repeated observers share one LiveData and start only one
        // fetchData.
        return formDetail ?: repository.formDetailLiveData().also {
            formDetail = it
            fetchData()
        }
    }
}
