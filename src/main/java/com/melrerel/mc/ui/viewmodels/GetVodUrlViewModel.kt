/*
 * Requests a VOD URL for one video ID from RemoteCloudDataSource and exposes each outcome
 * read-only through vodResult. Every posted value is paired with the requested videoId, so an
 * observer can match responses to requests when several are in flight.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melrerel.mc.modules.VodEntity
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

import kotlin.Pair
import kotlin.collections.mutableMapOf

class GetVodUrlViewModel(val repository: RemoteCloudDataSource) : ViewModel() {
  private val _vodResult = MutableLiveData<Pair<String, CloudResponseEntity<VodEntity>>>()

  val vodResult: LiveData<Pair<String, CloudResponseEntity<VodEntity>>>
    get() = _vodResult

  /**
   * Sends the ID under the key "videoId".
   */
  fun getVod(videoId: String) {
    val map = mutableMapOf("videoId" to videoId)
    repository.getVodUrl(map).observeForever {
      onSuccess {
        _vodResult.postValue(Pair(videoId, it))
      }

      // Failure posts code -9999 with an empty VodEntity, so data is never null for observers.
      onFailed {
        _vodResult.postValue(Pair(videoId, CloudResponseEntity(-9999, "", VodEntity("", "", 0, "", ""))))
      }

      onRequestFailed { httpCode, message ->
        _vodResult.postValue(Pair(videoId, CloudResponseEntity(httpCode, message, VodEntity("", "", 0, "", ""))))
      }
    }

  }

}
