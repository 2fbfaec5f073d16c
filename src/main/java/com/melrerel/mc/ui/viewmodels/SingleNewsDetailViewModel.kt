/*
 * Loads one news item's detail from the cloud repository and publishes the outcome through
 * newsDetailLivedata. loadNewsDetail wraps the content id in a parameter map and observes the
 * repository's result. Success, request failure and general failure all become one
 * CloudResponseEntity shape, which handleDataAndPostValue posts from a coroutine whose exceptions
 * go to handler. The lifecycle owner is held only through a soft reference.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melrerel.mc.modules.NewsDetailEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e

import java.lang.ref.SoftReference

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SingleNewsDetailViewModel(lifeOwner: LifecycleOwner, val repository: CloudRepository) : ViewModel() {

    /**
     * Any exception thrown inside handleDataAndPostValue's coroutine is logged here, tagged with
     * this class name, and is not rethrown.
     */
    val handler: CoroutineExceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.e(exception.message, this@SingleNewsDetailViewModel.javaClass.name)
        }
    }

    var lifecycleOwner: SoftReference<LifecycleOwner>
        private set

    val newsDetailLivedata = MutableLiveData<CloudResponseEntity<NewsDetailEntity>>()

    init {
        lifecycleOwner = SoftReference(lifeOwner)
    }

    fun loadNewsDetail(contentId:String){
        val params = mutableMapOf<String,String>().apply {
            put("id",contentId)
        }
        repository.getNewsDetailData(params).observeForever {
            onSuccess {
                handleDataAndPostValue(it)
            }
            // On a request failure the server's code and message are kept with null data, so
            // observers get the same type for every outcome.
            onRequestFailed { code, message ->
                handleDataAndPostValue(CloudResponseEntity(code, message, null))
            }
            // General failures get code -1, a fixed message and null data.
            onFailed {
                handleDataAndPostValue(CloudResponseEntity(-1, "服务器开小差了！", null))
            }
        }
    }

    private fun handleDataAndPostValue(result: CloudResponseEntity<NewsDetailEntity>?){
        GlobalScope.launch(handler) {
            // A null result posts nothing. postValue is needed because GlobalScope.launch without
            // a dispatcher runs off the main thread.
            result?.let {
                newsDetailLivedata.postValue(it)
            }
        }
    }


}
