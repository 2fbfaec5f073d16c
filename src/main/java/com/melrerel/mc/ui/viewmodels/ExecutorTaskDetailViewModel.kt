/*
 * Loads one executor task's details for a given day and routes the outcome into LiveData: the
 * entity goes to liveData, and failures go to the inherited errorLiveData as a code and message
 * pair.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import cn.hutool.core.date.DateTime
import com.melrerel.mc.modules.ExecutorTaskDetailsEntity
import com.melrerel.mc.repository.CloudRepository
import java.util.Calendar

class ExecutorTaskDetailViewModel(
    repository: CloudRepository
) : BaseViewModel<Any>(repository) {

    val liveData = MutableLiveData<ExecutorTaskDetailsEntity>()

    fun fetchExecutorTaskDetailsNeedStatus(dateTime: DateTime, taskId: Long) {
        // The repository takes a Calendar, so the DateTime is carried over through its epoch
        // millis.
        val calendar = Calendar.getInstance().apply { timeInMillis = dateTime.time }
        repository.getExecutorTaskDetails(calendar, taskId, 1).observeForever {
            onSuccess {
                liveData.value = it.data
            }
            onFailed {
                // Failures that have no server code are tagged -1, which sets them apart from
                // request errors.
                errorLiveData.value = -1 to it
            }
            onRequestFailed { code, msg ->
                errorLiveData.value = code to msg
            }
        }
    }
}
