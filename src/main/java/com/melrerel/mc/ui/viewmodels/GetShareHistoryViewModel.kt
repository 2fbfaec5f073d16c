/*
 * Caches the share-history LiveData from CloudRepository and hands it to BaseViewModel through
 * liveData(), where each value pairs a String with a CloudResponseEntity holding a list of
 * ShareHistoryData. The repository is asked for its LiveData only on the first liveData() call,
 * and later calls return that same instance. Exceptions reaching handler are logged through e
 * rather than rethrown.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData

import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import com.melrerel.module_common.extensions.e

class GetShareHistoryViewModel(repository: CloudRepository) :
  BaseViewModel<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>>(
    repository
  ) {
  /**
   * Stays null until liveData() first runs; after that it holds the repository's instance for the
   * life of this view model.
   */
  private var getShareHistoryResult: LiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>>? =
    null

  override val handler: CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
      CoroutineExceptionHandler {
      override fun handleException(context: CoroutineContext, exception: Throwable) {
        e(exception, exception.message, "javaClass")
      }
    }

  /**
   * Lazily fills the cache, so all observers share one repository LiveData instead of each getting
   * a fresh one.
   */
  override fun liveData(): LiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>> {
    if (getShareHistoryResult == null) {
      getShareHistoryResult = repository.getShareHistoryLiveData()
    }
    // The field was assigned in the branch above, so the cast returns the cached instance.
    return getShareHistoryResult as LiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>>
  }

}
