/*
 * Exposes the result of a card edit as LiveData that pairs a String with a
 * CloudResponseEntity<String>. liveData() takes the repository's edit-card LiveData once, keeps it
 * in editCardResult and reuses it. handler passes coroutine failures to e.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

class EditCardViewModel(repository: CloudRepository) : BaseViewModel<Pair<String, CloudResponseEntity<String>>>(repository) {

    override val handler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            e(throwable, throwable.message, "javaClass")

        }
    private var editCardResult: LiveData<Pair<String, CloudResponseEntity<String>>>? = null

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        // Caching the instance means every caller observes the same repository LiveData.
        if (editCardResult == null) {
            editCardResult = repository.editCardLiveData()
        }
        return editCardResult as LiveData<Pair<String, CloudResponseEntity<String>>>
    }
}
