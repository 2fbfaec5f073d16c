/*
 * Fetches an executor task's details for a date and task id. The entity is published to
 * detailsLiveData and any error to errLiveData as a code and message pair.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.ExecutorTaskDetailsEntity
import com.melrerel.mc.repository.CloudRepository
import java.util.Calendar

class ExecutorTaskDetailsViewModel(
    repository: CloudRepository
) : BaseViewModel<ExecutorTaskDetailsEntity>(repository) {

    val detailsLiveData = MutableLiveData<ExecutorTaskDetailsEntity>()
    val errLiveData = MutableLiveData<Pair<Int, String>>()

    fun getDetails(date: Calendar, taskId: Long) {
        // Each call adds a new observer that stays registered. postValue hands results to the main
        // thread, and rapid posts may deliver only the latest value.
        repository.getExecutorTaskDetails(date, taskId).observeForever {
            onSuccess { detailsLiveData.postValue(it.data) }
            onFailed { errLiveData.postValue(-1 to it) }
            onRequestFailed { code, msg -> errLiveData.postValue(code to msg) }
        }
    }
}
