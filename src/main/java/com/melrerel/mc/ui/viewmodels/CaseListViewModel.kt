/*
 * Serves the case list as LiveData pairing a string with a cloud response and installs
 * CaseListExceptionHandler as this view model's coroutine handler.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

class CaseListViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<CaseAndFormListData>>>(repository) {
    override val handler = CaseListExceptionHandler()

    private var caselist: LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>? = null

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>> {
        // The first call takes the LiveData from the repository and caches it. Later calls return
        // that same instance without calling caseListLiveData again.
        val value = caselist ?: repository.caseListLiveData()
        caselist = value
        return value
    }

}
