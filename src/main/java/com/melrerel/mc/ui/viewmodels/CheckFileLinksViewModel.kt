/*
 * Exposes the result of checking file links as LiveData of a string paired with a cloud response
 * that lists LinkCheckResultEntity items, and uses CheckFileLinksExceptionHandler for its
 * coroutines.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

class CheckFileLinksViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>(repository) {
    override val handler = CheckFileLinksExceptionHandler()

    private var checkFileLinksResult: LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>? =
        null

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>> {
        // The first call fetches from checkFileLinksLiveData and keeps the result. Every later
        // call returns the cached LiveData.
        val value = checkFileLinksResult ?: repository.checkFileLinksLiveData()
        checkFileLinksResult = value
        return value
    }

}
