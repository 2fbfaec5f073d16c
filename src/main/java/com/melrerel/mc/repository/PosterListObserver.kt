/*
 * Relays each emitted poster-list pair to the repository's local publishPosterList on its own
 * IO-dispatched coroutine, so onChanged returns before publishing finishes.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.PosterListData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PosterListObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<PosterListData>>> {
    override fun onChanged(pair: Pair<String, CloudResponseEntity<PosterListData>>) {
        // A separate coroutine per emission means publishes of successive lists can overlap and
        // finish out of order.
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishPosterList(pair)
        }
    }
}
