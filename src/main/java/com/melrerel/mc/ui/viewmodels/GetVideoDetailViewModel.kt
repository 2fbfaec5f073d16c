/*
 * Caches the video-detail LiveData from CloudRepository and supplies it to BaseViewModel through
 * liveData(), where each value pairs a String with a CloudResponseEntity<VideoDetailData>. The
 * repository's LiveData is fetched only on the first call and reused afterwards. Coroutine
 * exceptions reaching handler are logged through e.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData

import com.melrerel.mc.modules.VideoDetailData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import com.melrerel.module_common.extensions.e

class GetVideoDetailViewModel(repository: CloudRepository) :
  BaseViewModel<Pair<String, CloudResponseEntity<VideoDetailData>>>(repository) {
  private var getVideoResult: LiveData<Pair<String, CloudResponseEntity<VideoDetailData>>>? =
    null

  override val handler: CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
      CoroutineExceptionHandler {
      override fun handleException(context: CoroutineContext, exception: Throwable) {
        e(exception, exception.message, "javaClass")
      }
    }

  /**
   * Lazy initialisation means every caller observes the same repository LiveData.
   */
  override fun liveData(): LiveData<Pair<String, CloudResponseEntity<VideoDetailData>>> {
    if (getVideoResult == null) {
      getVideoResult = repository.videoDetailLiveData()
    }
    return getVideoResult as LiveData<Pair<String, CloudResponseEntity<VideoDetailData>>>
  }

}
