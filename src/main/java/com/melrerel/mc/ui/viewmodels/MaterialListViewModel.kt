/*
 * Exposes the repository's material list as LiveData of (String, CloudResponseEntity) pairs. The
 * LiveData is created on first request and reused after that. It also supplies a coroutine
 * exception handler that logs errors.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.MaterialListData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MaterialListViewModel(repository: CloudRepository) : BaseViewModel<Pair<String,CloudResponseEntity<MaterialListData>>>(repository){

    private var materiallist: LiveData<Pair<String, CloudResponseEntity<MaterialListData>>>? = null
    override val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Tags the log with the literal string "javaClass", not the class name.
            exception.e(exception.message, "javaClass")
        }
    }

    /**
     * The first call asks the repository for the LiveData and caches it. Later calls return that
     * same instance, so every observer shares one source. The cast is sound because the field was
     * assigned just above whenever it was null.
     */
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<MaterialListData>>> {
        if(materiallist == null){
            materiallist = repository.MaterialListLiveData()
        }
        return materiallist as LiveData<Pair<String, CloudResponseEntity<MaterialListData>>>
    }
}
