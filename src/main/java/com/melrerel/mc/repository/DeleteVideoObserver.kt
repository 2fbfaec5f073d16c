/*
 * Forwards each observed delete-video response pair to the repository's local side for publishing,
 * from a coroutine that is not tied to any lifecycle.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class DeleteVideoObserver(private val repository: CloudRepository): Observer<Pair<String, CloudResponseEntity<String>>> {
    override fun onChanged(value: Pair<String, CloudResponseEntity<String>>) {
        // No dispatcher is given, so this launch runs on Dispatchers.Default.
        GlobalScope.launch {
            repository.local.publishDeleteVideoLiveData(value)
        }
    }
}
