/*
 * Exposes the result of adding a case as LiveData pairing a string with a CaseDetailEntity
 * response. The LiveData is created from the repository on the first liveData call and then
 * reused.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.CoroutineExceptionHandler

class AddCaseViewModel(repository: CloudRepository) : BaseViewModel<Pair<String, CloudResponseEntity<CaseDetailEntity>>>(repository) {

    private var addCaseResult: LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>? = null
    /**
     * The handler is keyed by CoroutineExceptionHandler, so a coroutine context treats it as its
     * exception handler.
     */
    override val handler: CoroutineExceptionHandler = AddCaseExceptionHandler(CoroutineExceptionHandler)

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>> {
        if (addCaseResult == null) {
            addCaseResult = repository.caseAddLiveData()
        }
        // The cast turns the nullable var into a non-null return, which a smart cast cannot do for
        // a mutable property.
        return addCaseResult as LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>
    }
}
