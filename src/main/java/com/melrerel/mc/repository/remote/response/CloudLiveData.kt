/*
 * Turns the outcome of a remote call into one of five CloudResponse states and posts it to the
 * observer. Callers report results through onSuccess, onFailed or onRequestFailed, which use
 * postValue and so can be called from any thread, and then call onFinish to detach the observer.
 * Observers register with observeForever and call the onX helpers inside the receiver block; each
 * helper runs its callback only when the state is its own subtype. Some error codes are also
 * forwarded to the shared CloudErrorHandle.
 */
package com.melrerel.mc.repository.remote.response

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melrerel.mc.modules.Errors
import com.melrerel.mc.modules.MiniQrCodeEntity
import com.melrerel.mc.modules.WxTokenEntity
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.HttpException

class CloudLiveData<T> : MutableLiveData<CloudLiveData.CloudResponse<T>>() {

    sealed class CloudResponse<T> {

        fun onSuccess(success: (data: T) -> Unit) {
            if (this is CloudResponse.OnSuccess) {
                success(data)
            }
        }

        /**
         * Maps the throwable to a fixed message by its type: socket timeouts and connection
         * failures each get their own text, and anything else gets a generic one. The throwable
         * itself is not passed to the callback.
         */
        fun onFailed(failed: (errorMessage: String) -> Unit) {
            if (this is CloudResponse.OnFailed) {
                when (t) {
                    is SocketTimeoutException -> {
                        failed("请求超时")
                    }
                    is ConnectException -> {
                        failed("网络异常，请求超时")
                    }
                    else -> {
                        failed("请求异常")
                    }
                }
            }
        }

        fun onRequestFailed(requestFailed: (code: Int, message: String) -> Unit) {
            if (this is CloudResponse.OnRequestFailed<*>) {
                requestFailed(code, message)
            }
        }

        fun onRequestFailedWithData(requestFailed: (code: Int, message: String, data: Any?) -> Unit) {
            if (this is CloudResponse.OnRequestFailedWithData<*>) {
                requestFailed(code, message, data)
            }
        }

        /**
         * This state is posted when onSuccess forwards one of the listed Errors codes to
         * CloudErrorHandle. Only the code reaches the callback.
         */
        fun onGlobalErrorHandle(error: (code: Int) -> Unit) {
            if (this is CloudResponse.GlobalErrorHandle<*>) {
                error(code)
            }
        }

        data class OnSuccess<T>(val data: T) : CloudResponse<T>()
        data class OnFailed<T>(val t: Throwable) : CloudResponse<T>()
        data class OnRequestFailed<T>(val code: Int, val message: String) : CloudResponse<T>()
        data class OnRequestFailedWithData<T>(
            val code: Int,
            val message: String,
            val data: Any? = null
        ) : CloudResponse<T>()

        data class GlobalErrorHandle<T>(val code: Int) : CloudResponse<T>()
    }

    /**
     * Holds only the latest observer from observeForever, and onFinish removes only that one.
     */
    private var observer: Observer<CloudLiveData.CloudResponse<T>>? = null

    /**
     * Observe LiveData forever.
     */
    fun observeForever(observer: CloudLiveData.CloudResponse<T>.() -> Unit) {
        // The receiver block is adapted to a plain Observer, so each posted CloudResponse becomes
        // `this` inside the block.
        this.observer = Observer(observer)
        super.observeForever(this.observer!!)
    }

    internal fun onSuccess(body: T?) {
        try {
            logd("cloudLiveData", "on success body is $body")
        } catch (e: Exception) {
        }
        // Only these three body types post a value. Any other body, including null, leaves the
        // current value unchanged.
        if (body is CloudResponseEntity<*>) {
            val response = body as CloudResponseEntity<*>
            when (response.code) {
                // A code of 0 wraps the whole entity, not just its data.
                0 -> {
                    // success
                    postValue(CloudResponse.OnSuccess(body))
                }

                Errors.CODE_401.code(),
                Errors.CODE_1002.code(),
                Errors.CODE_1003.code(),
                Errors.CODE_1028.code(),
                Errors.CODE_1029.code() -> {
                    // Handle globally.
                    CloudErrorHandle.share().postValue(response)
                    postValue(CloudResponse.GlobalErrorHandle(response.code))
                }
                Errors.CODE_1025.code(), Errors.CODE_1026.code() -> {
                    // These two codes reach the shared handler with the message overwritten first.
                    // Because apply changes this same response object, the change is visible to
                    // anyone else holding it.
                    CloudErrorHandle.share().postValue(response.apply {
                        message = ""
                    })
                    postValue(CloudResponse.GlobalErrorHandle(response.code))
                }
                else -> {
                    // Codes not matched above are failures, split by whether the entity carries
                    // data.
                    if (response.data == null) {
                        // request failed
                        postValue(CloudResponse.OnRequestFailed(response.code, response.message))
                    } else {
                        postValue(
                            CloudResponse.OnRequestFailedWithData(
                                response.code,
                                response.message,
                                response.data
                            )
                        )
                    }
                }
            }
        } else if (body is WxTokenEntity) {
            postValue(CloudResponse.OnSuccess(body))
        }
        else if (body is MiniQrCodeEntity) {
            postValue(CloudResponse.OnSuccess(body))
        }

    }

    internal fun onFailed(t: Throwable) {
        log("cloudLiveData", t, "request failed")
        postValue(CloudResponse.OnFailed(t))
    }

    internal fun onRequestFailed(e: HttpException) {
        log("cloudLiveData", e, "on response failed body")
        // An HTTP error status is reported as OnRequestFailed, the same state used for a non-zero
        // code without data.
        postValue(CloudResponse.OnRequestFailed(e.code(), e.message()))
    }

    internal fun onFinish() {
        logd("cloudLiveData", "on finish")
        // removeObserver must run on the main thread, so the removal is posted to the main looper.
        // The observer field itself is not cleared.
        Handler(Looper.getMainLooper()).post {
            observer?.let { removeObserver(it) }
        }
    }

}
