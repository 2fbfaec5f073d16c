/*
 * Exposes the repository's stream of case detail results, each paired with a string, and caches it
 * after the first request. This class starts no work itself; loading goes through the inherited
 * fetchData, whose coroutine failures go to the handler below.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CaseDetailViewModel(repository: CloudRepository): BaseViewModel<Pair<String, CloudResponseEntity<CaseDetailEntity>>>(repository) {
    /**
     * Logs failures with the fixed string "javaClass" in place of the class name the base handler
     * uses.
     */
    override val handler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                e(exception, exception.message, "javaClass")
            }
        }
    private var caseDetail: LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>? = null

    /**
     * Lazy: the first call fetches the stream from the repository, and every later call returns
     * that same instance.
     */
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>> {
        if (caseDetail == null) caseDetail = repository.caseDetailLiveData()
        return caseDetail!!
    }
}
