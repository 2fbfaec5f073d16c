/*
 * Loads the detail of one material by its id and publishes the outcome through
 * materialDetailLivedata. loadMaterialDetail sends the id to the repository and observes the
 * LiveData it returns. Every outcome, success or failure, is turned into a CloudResponseEntity and
 * posted from a GlobalScope coroutine. Exceptions thrown in that coroutine go to handler, which
 * logs them.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrerel.mc.modules.MaterialDetailData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import java.lang.ref.SoftReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MaterialDetailViewModel(lifeOwner: LifecycleOwner,
    val repository: CloudRepository) : ViewModel(){

    /**
     * Logs any exception thrown in a coroutine launched with it, using the exception's message and
     * this class's name as the tag.
     */
    val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.e(exception.message, this@MaterialDetailViewModel.javaClass.name)
        }
    }
    /**
     * Because this is a SoftReference, the owner can be reclaimed under memory pressure, and get()
     * then returns null.
     */
    val lifecycleOwner = SoftReference(lifeOwner)
    val materialDetailLivedata = MutableLiveData<CloudResponseEntity<MaterialDetailData>>()

    fun loadMaterialDetail(contentId: String) {
        val bodyParam = mutableMapOf<String, String>()
        bodyParam["id"] = contentId
        // observeForever is not tied to a lifecycle, so this observer stays attached to the
        // repository's LiveData after the call returns.
        repository.getMaterialDetailData(bodyParam)
            .observeForever {
                onSuccess { handleDataAndPostValue(it) }
                // A request failure keeps the server's code and message, with null data.
                onRequestFailed{errorCode, errorMsg->
                    handleDataAndPostValue(CloudResponseEntity<MaterialDetailData>(errorCode, errorMsg, null))
                }
                // Any other failure becomes code -1 with a fixed message, so observers always
                // receive an entity.
                onFailed{
                    handleDataAndPostValue(CloudResponseEntity<MaterialDetailData>(-1,"服务器开小差了！", null))
                }
            }
    }

    /**
     * A null result posts nothing. postValue can be called off the main thread, and if several
     * posts arrive before dispatch, only the last one is delivered.
     */
    private fun handleDataAndPostValue(result: CloudResponseEntity<MaterialDetailData>?) {
        GlobalScope.launch(handler) {
            result?.apply { 
                materialDetailLivedata.postValue(result)
            }
        }
    }
}
