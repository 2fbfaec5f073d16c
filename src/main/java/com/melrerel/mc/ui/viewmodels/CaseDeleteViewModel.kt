/*
 * Exposes the repository's stream of case deletion results, each a string paired with a response
 * whose body is a string. The stream is requested once and cached; nothing here starts a request,
 * so work runs only through the inherited fetchData.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CaseDeleteViewModel(repository: CloudRepository): BaseViewModel<Pair<String, CloudResponseEntity<String>>>(repository) {
    /**
     * Logs failures with the literal "javaClass" string as the tag.
     */
    override val handler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                e(exception, exception.message, "javaClass")
            }
        }
    private var caseDelete: LiveData<Pair<String, CloudResponseEntity<String>>>? = null

    /**
     * The first call stores the repository's stream; later calls return it, so observers attached
     * at different times see the same values.
     */
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        if (caseDelete == null) caseDelete = repository.deleteCaseLiveData()
        return caseDelete!!
    }
}
