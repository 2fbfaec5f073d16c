/*
 * Exposes the result of submitting video links as LiveData. The repository's LiveData is fetched
 * on the first liveData call and kept in submitVideoLinksResult, so every call returns the same
 * instance.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.CoroutineExceptionHandler

class AddVideoLinksViewModel(repository: CloudRepository) : BaseViewModel<Pair<String, CloudResponseEntity<String>>>(repository) {
    private var submitVideoLinksResult: LiveData<Pair<String, CloudResponseEntity<String>>>? = null
    /**
     * Because the handler is built with the CoroutineExceptionHandler key, it occupies the
     * exception-handler slot of a coroutine context.
     */
    override val handler: CoroutineExceptionHandler = AddVideoLinksExceptionHandler(CoroutineExceptionHandler)

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        if (submitVideoLinksResult == null) {
            submitVideoLinksResult = repository.submitVideoLinksLiveData()
        }
        return submitVideoLinksResult as LiveData<Pair<String, CloudResponseEntity<String>>>
    }

}
