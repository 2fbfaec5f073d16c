/*
 * Gives the UI a cached stream of brochure detail results from the repository, each paired with a
 * string. It starts no request of its own; only the inherited fetchData can launch work, and
 * failures there go to the handler below.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.BrochureDetailEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class BrochureDetailViewModel(repository: CloudRepository): BaseViewModel<Pair<String, CloudResponseEntity<BrochureDetailEntity>>>(repository) {
    /**
     * Logs coroutine failures with the literal string "javaClass" where the base handler uses the
     * class name.
     */
    override val handler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                e(exception, exception.message, "javaClass")
            }
        }
    private var brochureDetail: LiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>>? = null

    /**
     * The first call stores the repository's stream; later calls return it unchanged.
     */
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>> {
        if (brochureDetail == null) brochureDetail = repository.brochureDetailLiveData()
        return brochureDetail!!
    }
}
