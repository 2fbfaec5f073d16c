/*
 * Loads a day's dispatched tasks, to-do tasks or one task's details from CloudRepository, and
 * publishes each result on its own LiveData. Every failure goes to the shared errorLiveData from
 * BaseViewModel. Callers start a request with getTask or getDetails and then observe the matching
 * LiveData; results arrive through postValue, so they may be produced off the main thread.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.ExecutorTaskDetailsEntity
import com.melrerel.mc.modules.ListType
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.utils.DateUtils
import java.util.Calendar

class TasksViewModel(repository: CloudRepository) : BaseViewModel<Pair<String, List<TaskEntity>>>(repository) {

    val liveDataDis = MutableLiveData<List<TaskEntity>>()
    val liveDataToDO = MutableLiveData<List<TaskEntity>>()
    val detailsLiveData = MutableLiveData<ExecutorTaskDetailsEntity>()

    /**
     * Only DISPATCH and TO_DO start a request; any other ListType returns without posting
     * anything.
     */
    fun getTask(date: Calendar, type: ListType) {
        when (type) {
            ListType.DISPATCH -> {
                fetchDispatch(date)
            }
            ListType.TO_DO -> {
                fetchTodo(date)
            }
            else -> {
            }
        }
    }

    /**
     * 按日期请求派单任务数据
     */
    private fun fetchDispatch(date: Calendar) {
        // Keeps only the calendar day and fixes the time part at midnight, so 14:30 on a given day
        // is sent as that date with 00:00:00.
        val dateStr = DateUtils.format(date.time, "yyyy-MM-dd 00:00:00")
        repository.getTaskByDate(dateStr).observeForever {
            onSuccess { value ->
                liveDataDis.postValue(value.data)
            }
            onFailed {
                // Failures that carry no server code are posted with -1, so observers always
                // receive a (code, message) pair.
                errorLiveData.postValue(Pair(-1, it))
            }
            onRequestFailed { code, msg ->
                errorLiveData.postValue(Pair(code, msg))
            }
        }
    }

    /**
     * 按日期请求待办数据
     */
    private fun fetchTodo(date: Calendar) {
        // Passes a fresh Calendar holding the same instant, so the repository never works on the
        // caller's instance.
        val params = Calendar.getInstance().apply {
            timeInMillis = date.time.time
        }

        repository.getToDo(params).observeForever {
            onSuccess { value ->
                liveDataToDO.postValue(value.data)
            }
            onFailed {
                errorLiveData.postValue(Pair(-1, it))
            }
            onRequestFailed { code, msg ->
                errorLiveData.postValue(Pair(code, msg))
            }
        }
    }


    fun getDetails(
        date: Calendar,
        taskId: Long
    ) {
        // observeForever has no lifecycle owner, so each call adds an observer that stays
        // registered until it is removed.
        repository.getExecutorTaskDetails(date, taskId).observeForever {
            onSuccess { value ->
                detailsLiveData.postValue(value.data)
            }
            onFailed {
                errorLiveData.postValue(Pair(-1, it))
            }
            onRequestFailed { code, msg ->
                errorLiveData.postValue(Pair(code, msg))
            }
        }
    }

}
