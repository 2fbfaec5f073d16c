/*
 * Observes poster-delete results and, for every emitted value, launches a GlobalScope IO coroutine
 * that hands the whole entity, error code included, to the repository's local store.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PosterDeleteObserver<T>(private val repository: com.melrerel.mc.repository.CloudRepository) : Observer<LiveDataEntity<String>> {

    override fun onChanged(posterResult: LiveDataEntity<String>) {
        GlobalScope.launch(Dispatchers.IO) {
                repository.local.deletePoster(posterResult)
            }
    }

}
