/*
 * Caches the repository's form list LiveData on the first liveData call and returns that same
 * instance on every later call. Unlike FormDetailViewModel, getting the LiveData does not call
 * fetchData, so loading has to be started elsewhere. The class also overrides the base class's
 * coroutine exception handler to pass failures to e.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FormListViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<CaseAndFormListData>>>(repository) {
    private var formlist: LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>? = null
    override val handler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            e(exception, exception.message, "javaClass")
        }
    }

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>> {
        return formlist ?: repository.formListLiveData().also {
            formlist = it
        }
    }

}
