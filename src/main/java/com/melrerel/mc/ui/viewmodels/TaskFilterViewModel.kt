/*
 * Reads and stores the task filter rule through the repository; getRule posts the stored
 * Array<Int> to liveData, while saveRule writes one without posting.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.repository.CloudRepository

class TaskFilterViewModel(repository: CloudRepository) : BaseViewModel<Array<Int>>(repository) {
    val liveData = MutableLiveData<Array<Int>>()
    fun getRule() {
        liveData.postValue(repository.getTaskFilterRule())
    }

    fun saveRule(rule: Array<Int>) {
        repository.saveTaskFilterRule(rule)
    }
}
