/*
 * Loads the tasks for one calendar day. The date is reduced to a start-of-day string, the
 * repository is queried, and its result is observed. Success data goes to liveData, and both
 * failure kinds go to the inherited errorLiveData as code and message pairs.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.utils.DateUtils
import java.util.Calendar

class TaskDateViewModel constructor(repository: CloudRepository) :
    BaseViewModel<Pair<String, List<TaskEntity>>>(repository) {
    val liveData = MutableLiveData<List<TaskEntity>>()

    fun getTask(date: Calendar) {
        // The pattern fixes the time at 00:00:00, so any moment within a day yields the same start
        // string.
        val start = DateUtils.format(date.time, "yyyy-MM-dd 00:00:00")
        repository.getTaskByDate(start)
            .observeForever {
                onSuccess {
                    liveData.postValue(it.data)
                }
                // This failure carries only a message, so -1 fills the code slot of the pair.
                onFailed {
                    errorLiveData.postValue(Pair(-1, it))
                }
                onRequestFailed { code, msg ->
                    errorLiveData.postValue(Pair(code, msg))
                }

            }
    }
}
