/*
 * Fetches the to-do tasks for a given date from the repository. The returned list is posted to
 * liveData, and a failure is posted to errorLiveData as a code and message pair.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.repository.CloudRepository
import java.util.Calendar

class TaskTodoViewModel(repository: CloudRepository): BaseViewModel<Pair<String, List<TaskEntity>>>(repository) {
    val liveData = MutableLiveData<List<TaskEntity>>()
    fun getTask(date: Calendar) {
        repository.getToDo(date).observeForever {
            onSuccess {
                liveData.postValue(it.data)
            }
            // A failure leaves liveData holding its previous list and is posted to errorLiveData.
            onFailed {
                // This callback supplies no status code, so -1 is paired with the message.
                errorLiveData.postValue(Pair(-1, it))
            }
            onRequestFailed { code, msg ->
                errorLiveData.postValue(Pair(code, msg))
            }

            onFailed {

            }
        }
    }
}
