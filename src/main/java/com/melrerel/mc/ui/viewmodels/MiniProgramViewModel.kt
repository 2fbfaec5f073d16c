/*
 * Turns repository requests for a card logo and a WeChat token into values posted on public
 * MutableLiveData fields that callers observe. Each request method observes the repository's
 * LiveData with observeForever and maps its three outcomes (success, a failed request with a
 * server code and message, and any other failure) onto the result type of that request. Errors and
 * data therefore arrive on the same stream. Results are posted with postValue, so they may be
 * produced on any thread.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrerel.mc.modules.WxTokenEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import java.lang.ref.SoftReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okio.BufferedSource

class MiniProgramViewModel(lifeOwner: LifecycleOwner, val repository: CloudRepository) : ViewModel() {

    /**
     * Both failure branches post a CloudResponseEntity with null data. A failed request keeps the
     * server's code and message, and any other failure uses code -1 with a fixed message.
     */
    fun getCardLogo(cropId: String) {
        repository.getCardLogo(cropId).observeForever {
            onSuccess {
                handleLogoDataAndPostValue(it)
            }
            onRequestFailed { errorCode, errorMsg ->
                handleLogoDataAndPostValue(
                    CloudResponseEntity(
                        errorCode,
                        errorMsg,
                        data = null
                    )
                )
            }
            onFailed {
                handleLogoDataAndPostValue(
                    CloudResponseEntity(
                        -1,
                        "服务器开小差了！",
                        data = null
                    )
                )
            }
        }
    }

    /**
     * A null result is dropped, so observers of getLogoLiveData never receive a null value from
     * this path.
     */
    private fun handleLogoDataAndPostValue(result: CloudResponseEntity<String>?) {
        result?.let { getLogoLiveData.postValue(it) }
    }

    fun getWxToken(grant_type: String, appid: String, secret: String) {
        repository.getWxToken(grant_type, appid, secret).observeForever {
            onSuccess {
                handleDataAndPostValue(it)
            }
            // Failures are posted on the same LiveData, as a token entity with an empty token that
            // carries the code and message in errcode and errmsg; -1 when there is no server code.
            onRequestFailed { errorCode, errorMsg ->
                handleDataAndPostValue(WxTokenEntity("", 0, errorCode, errorMsg))
            }
            onFailed {
                handleDataAndPostValue(WxTokenEntity("", 0, -1, "服务器开小差了！"))
            }
        }
    }

    private fun handleDataAndPostValue(result: WxTokenEntity?) {
        result?.let { getWxTokenLiveData.postValue(it) }
    }

    private fun handleQrCodeAndPostValue(result: BufferedSource?) {
        GlobalScope.launch(handler) {
            result?.let { getQrCodeLiveData.postValue(it) }
        }
    }

    /**
     * Coroutines launched with this handler log an uncaught exception's message, tagged with this
     * view model's class name, through the shared e extension.
     */
    val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.e(exception.message, this@MiniProgramViewModel.javaClass.name)
        }
    }
    /**
     * Holding the owner through a SoftReference keeps the view model from making it strongly
     * reachable. The private setter means only this class can replace it.
     */
    var lifecycleOwner = SoftReference(lifeOwner)
        private set
    /**
     * Receives both real tokens and error entities built in getWxToken, whose token is empty.
     */
    val getWxTokenLiveData = MutableLiveData<WxTokenEntity>()
    val getQrCodeLiveData = MutableLiveData<BufferedSource>()
    val getLogoLiveData = MutableLiveData<CloudResponseEntity<String>>()

}
