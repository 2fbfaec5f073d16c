/*
 * Hands each received news detail pair to the repository's local store on an IO coroutine.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class NewsDetailObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<NewsDetailData>>> {
  override fun onChanged(pair: Pair<String, CloudResponseEntity<NewsDetailData>>) {
    // Dispatchers.IO keeps the store write off the thread that delivered the change, which for
    // LiveData observers is the main thread.
    GlobalScope.launch(Dispatchers.IO) {
      repository.local.publishNewsDetail(pair)
    }
  }
}
