/*
 * Fetches user info from CloudRepository and republishes every outcome through userInfoLiveData as
 * a CloudResponseEntity<UserInfoEntity>. getUserInfo() observes the repository result with
 * observeForever and maps success, request failure and general failure onto one entity shape.
 * handleDataAndPostValue then posts it from a coroutine launched with handler, so thrown
 * exceptions are logged instead of crashing.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melrerel.mc.modules.UserInfoEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

import java.lang.ref.SoftReference

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.melrerel.module_common.extensions.e

class GetUserInfoViewModel(
  lifeOwner: LifecycleOwner,
  val repository: CloudRepository
) : ViewModel() {

  // Create a SoftReference to the lifeOwner
  var lifecycleOwner: SoftReference<LifecycleOwner> = SoftReference(lifeOwner)
    private set

  /**
   * Logs uncaught coroutine exceptions with this view model's class name as the tag.
   */
  val handler: CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
      CoroutineExceptionHandler {
      override fun handleException(context: CoroutineContext, exception: Throwable) {
        e(exception, exception.message, this@GetUserInfoViewModel.javaClass.name)
      }
    }

  /**
   * Carries all three outcome kinds, so observers check the code field rather than expecting data.
   */
  val userInfoLiveData = MutableLiveData<CloudResponseEntity<UserInfoEntity>>()
  fun getUserInfo() {
    repository.getUserInfo().observeForever {
      onSuccess {
        handleDataAndPostValue(it)
      }

      // Keeps the HTTP code and server message but leaves data null.
      onRequestFailed { httpCode, message ->
        handleDataAndPostValue(CloudResponseEntity(httpCode, message, null))
      }

      // Uses -1 with a fixed message to set non-HTTP failures apart from real status codes.
      onFailed {
        handleDataAndPostValue(CloudResponseEntity(-1, "服务器开小差了！", null))
      }
    }

  }

  /**
   * Posts with postValue because it runs inside a background coroutine; a null result is dropped
   * and nothing is posted.
   */
  private fun handleDataAndPostValue(result: CloudResponseEntity<UserInfoEntity>?) {
    GlobalScope.launch(handler) {
      result?.let {
        userInfoLiveData.postValue(it)
      }
    }
  }

}
