/*
 * Passes each emitted LiveDataEntity of String to the repository's local savePoster on an IO
 * coroutine, so the save runs off the thread that delivered it.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SavePosterObserver(private val repository: CloudRepository) :
    Observer<LiveDataEntity<String>> {
    override fun onChanged(entity: LiveDataEntity<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.savePoster(entity)
        }
    }
}
