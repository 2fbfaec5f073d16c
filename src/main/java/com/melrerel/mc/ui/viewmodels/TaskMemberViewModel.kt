/*
 * Fetches one member's tasks for a single day, posting the task list to dataLiveData or a (code,
 * message) pair to the inherited errorLiveData.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.utils.DateUtils
import java.util.Calendar
import kotlin.Pair

class TaskMemberViewModel(repository: CloudRepository) :
        BaseViewModel<Pair<String, List<TaskEntity>?>>(repository) {
    val dataLiveData = MutableLiveData<List<TaskEntity>>()

    fun getTask(id: Long, date: Calendar) {
        // The time part is fixed to 00:00:00, so any Calendar time on the same day produces the
        // same query string.
        repository.getTaskByMember(id, DateUtils.format(date.time, "yyyy-MM-dd 00:00:00")).observeForever { response ->
            response.onSuccess {
                dataLiveData.postValue(it.data)
            }
            response.onFailed {
                // Failures without a status code are reported with code -1.
                errorLiveData.postValue(Pair(-1, it))
            }
            response.onRequestFailed { statusCode, content ->
                errorLiveData.postValue(Pair(statusCode, content))
            }
        }
    }
}
