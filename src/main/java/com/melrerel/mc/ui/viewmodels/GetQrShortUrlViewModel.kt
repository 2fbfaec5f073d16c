/*
 * Requests a shortened form of a URL from the cloud repository and publishes the outcome through
 * shortLinkLiveData. getShortUrl sends the URL under the "origin_url" key and observes the
 * repository's LiveData. Success, request failure and general failure each become a
 * CloudResponseEntity that handleShortLinkAndPostValue posts.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetQrShortUrlViewModel(lifeOwner: LifecycleOwner, val repository: CloudRepository) : ViewModel() {
    val handler = CoroutineExceptionHandler { _, exception ->
        e(exception, exception.message, javaClass.name)
    }
    var lifecycleOwner = SoftReference(lifeOwner)
        private set
    val shortLinkLiveData: MutableLiveData<CloudResponseEntity<String>> = MutableLiveData()

    internal fun handleShortLinkAndPostValue(result: CloudResponseEntity<String>?) {
        // A null result posts nothing; postValue hands the value over to the main thread, and
        // handler logs any exception thrown inside the coroutine.
        GlobalScope.launch(handler) { result?.let { shortLinkLiveData.postValue(it) } }
    }


    fun getShortUrl(url:String) {
        val params = mutableMapOf<String,String>()
        params["origin_url"] = url
        repository.getShortLink(params).observeForever {
            onSuccess { handleShortLinkAndPostValue(it) }
            onRequestFailed { code, message ->
                handleShortLinkAndPostValue(CloudResponseEntity(code, message, null))
            }
            // A failure without a server code is reported as code -1 with a fixed message and null
            // data, so observers still receive an entity.
            onFailed { handleShortLinkAndPostValue(CloudResponseEntity(-1, "服务器开小差了！", null)) }
        }

    }
}
