/*
 * Relays each delete-case result, a String paired with a String-typed cloud response, to the local
 * repository through a background coroutine started per emission.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeleteCaseObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<String>>> {
    override fun onChanged(value: Pair<String, CloudResponseEntity<String>>) {
        // Nothing awaits this job, so onChanged returns before the publish finishes.
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishDeleteCase(value)
        }
    }
}
