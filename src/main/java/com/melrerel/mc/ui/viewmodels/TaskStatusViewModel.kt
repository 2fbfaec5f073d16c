/*
 * Loads one page of tasks with a given status. It first turns the two stored filter bitmasks into
 * lists of task-type and file-filter codes, then passes them to the repository. A result is posted
 * with its page number to taskLiveData, and a failure is posted as a code and message pair to
 * errorLiveData.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.FilterType
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.modules.TaskType
import com.melrerel.mc.repository.CloudRepository

class TaskStatusViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, List<TaskEntity>>>(repository) {
    val taskLiveData = MutableLiveData<Pair<Int,List<TaskEntity>?>>()

    fun getTask(status: Int,pageNo: Int) {
        val rule = repository.getTaskFilterRule();
        var taskTypeList: ArrayList<Int>? = null
        // A TaskType is kept only when its whole bit is set in this mask: with mask 6, a type
        // whose bit is 4 matches because 6 and 4 gives 4, while one with bit 1 does not.
        val taskTypeRule = rule[0].toInt()
        TaskType.values().forEach {
            if(taskTypeRule and it.bit() == it.bit()) {
                // The list stays null until some bit matches, so a zero mask sends null rather
                // than an empty list.
                if (taskTypeList == null) {
                    taskTypeList = ArrayList<Int>()
                }
                taskTypeList?.add(it.code())
            }
        }
        var fileFilterList: ArrayList<Int>? = null
        val fileFilterRule = rule[1].toInt()
        FilterType.values().forEach {
            if(fileFilterRule and it.bit() == it.bit()) {
                if (fileFilterList == null) {
                    fileFilterList = ArrayList<Int>()
                }
                fileFilterList?.add(it.code())
            }
        }
        repository.getTaskByStatus(status,pageNo,fileFilterList,taskTypeList).observeForever {
            // The page number is posted with the list so observers can tell which page arrived.
            onSuccess { data ->
                taskLiveData.postValue(Pair(pageNo,data.data))
            }
            onFailed {
                // onFailed gives only a message, so code -1 marks it.
                errorLiveData.postValue(Pair(-1,it))
            }
            onRequestFailed { code, message ->
                errorLiveData.postValue(Pair(code,message))
            }
        }
    }
}
