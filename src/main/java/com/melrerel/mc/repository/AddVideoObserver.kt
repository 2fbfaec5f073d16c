/*
 * Relays each add-video result pair, a string with a cloud response, to repository.local for
 * publishing.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddVideoObserver(
    private val repository: CloudRepository
) : Observer<Pair<String, CloudResponseEntity<String>>> {

    override fun onChanged(value: Pair<String, CloudResponseEntity<String>>?) {
        // Uses the default dispatcher and no lifecycle, so the non-null check runs inside the
        // coroutine.
        GlobalScope.launch {
            repository.local.publishAddVideoLiveData(value!!)
        }
    }

}
