/*
 * Gives the UI a stream of brochure list results, each paired with a string, taken from the
 * repository. The stream is requested on the first liveData call and cached, so all observers
 * share it. A private routine asks the repository for a subtype list in a coroutine, with failures
 * logged by this class's handler.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.melrerel.mc.modules.BrochureListData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import com.melrerel.module_common.extensions.log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class BrochureListViewModel(repository: CloudRepository): BaseViewModel<Pair<String, CloudResponseEntity<BrochureListData>>>(repository) {
    /**
     * Overrides the base handler, so failures are logged with the fixed string "javaClass" instead
     * of the class name.
     */
    override val handler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                e(exception, exception.message, "javaClass")
            }
        }

    private fun fetchSubTypeData(type: String, mainType: String) {
        // Launching with the handler on the view model scope logs a failed request instead of
        // crashing, and cancels it when the view model is cleared.
        viewModelScope.launch(handler) {
            "viewModel".log("start fetch sub")
            repository.fetchSubtypeList(type, mainType)
        }
    }

    private var brochureList: LiveData<Pair<String, CloudResponseEntity<BrochureListData>>>? = null

    /**
     * Lazy: the first call stores the repository's stream, and each later call returns the same
     * instance.
     */
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<BrochureListData>>> {
        if (brochureList == null) brochureList = repository.brochureListLiveData()
        return brochureList!!
    }
}
