/*
 * Sends event and task reports through the cloud repository and republishes each outcome on one of
 * two LiveData streams. Every result branch becomes a CloudResponseEntity, which is posted from a
 * GlobalScope coroutine whose exceptions go to the shared handler.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class EventViewModel(lifeOwner: LifecycleOwner,val repository: CloudRepository) : ViewModel() {

    /**
     * Receives exceptions from the coroutines launched by both post helpers and passes each one,
     * with its message, to the e extension tagged with this class's name.
     */
    val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.e(exception.message, this@EventViewModel.javaClass.name)
        }
    }

    /**
     * Soft reference, so get() may return null once the garbage collector clears it.
     */
    var lifecycleOwner:SoftReference<LifecycleOwner> = SoftReference(lifeOwner)
        private set

    /**
     * Event report outcomes, where data always holds the reported entity's rowId and never a
     * server value.
     */
    val eventLivedata = MutableLiveData<CloudResponseEntity<Long>>()

    val taskEventventLivedata = MutableLiveData<CloudResponseEntity<String>>()

    fun reportEvent(entity: EventReportEntity) {
       // Success keeps the server's code and message, and a request failure keeps its code and
       // message. A general failure drops its message and posts code -1 with a fixed text.
       repository.reportEvent(entity).observeForever {
           onSuccess {
               handleDataAndPostValue(
                   CloudResponseEntity(
                       it.code,
                       it.message,
                       entity.rowId
                   )
               )
           }
           onRequestFailed { code, message ->
               handleDataAndPostValue(CloudResponseEntity(
                   code, message,entity.rowId))
           }
           onFailed { message->
               handleDataAndPostValue(CloudResponseEntity<Long>(
                   -1,"服务器开小差了！",entity.rowId))
           }
       }
    }

    /**
     * Null results are dropped. postValue delivers on the main thread, and several posts that
     * arrive before it runs collapse to the latest one.
     */
    internal fun handleDataAndPostValue(result: CloudResponseEntity<Long>?){
        GlobalScope.launch(handler) {
            result?.let {
                eventLivedata.postValue(it)
            }
        }
    }

    fun reportTask(contentId: String, contentType: String) {
        val map = mutableMapOf<String,String>()
        map["contentId"] = contentId
        map["contentType"] = contentType
        // Success posts the response unchanged. Both failure branches post null data, and a
        // general failure uses code -1.
        repository.reportTask(map).observeForever {
            onSuccess {
                handleTAskDataAndPostValue(
                    it
                )
            }
            onRequestFailed { code, message ->
                handleTAskDataAndPostValue(CloudResponseEntity(code, message,null))
            }
            onFailed { message->
                handleTAskDataAndPostValue(CloudResponseEntity<String>(
                    -1,"服务器开小差了！",null))
            }
        }
    }

    internal fun handleTAskDataAndPostValue(result: CloudResponseEntity<String>?){
        GlobalScope.launch(handler) {
            result?.let {
                taskEventventLivedata.postValue(it)
            }
        }
    }


}
