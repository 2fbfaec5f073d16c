/*
 * Exposes link check results as LiveData of a string paired with a cloud response listing
 * LinkCheckResultEntity, with CheckLinksExceptionHandler as its coroutine handler.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

class CheckLinksViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>(repository) {
    override val handler = CheckLinksExceptionHandler()

    private var checkLinksResult: LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>? =
        null

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>> {
        // The repository's LiveData is fetched only on the first call and cached, so all later
        // calls return the same instance.
        val value = checkLinksResult ?: repository.checkLinksLiveData()
        checkLinksResult = value
        return value
    }

}
