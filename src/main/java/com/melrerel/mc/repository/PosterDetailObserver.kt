/*
 * Passes each emitted poster-detail pair straight to the repository's local publishPosterDetail on
 * a fresh IO coroutine, leaving the caller's thread free.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.PosterDetailData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PosterDetailObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<PosterDetailData>>> {
    override fun onChanged(pair: Pair<String, CloudResponseEntity<PosterDetailData>>) {
        // The job belongs to GlobalScope, not to the observer, so removing the observer does not
        // cancel a publish already started.
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishPosterDetail(pair)
        }
    }
}
