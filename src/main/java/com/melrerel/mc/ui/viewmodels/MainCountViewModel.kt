/*
 * Asks the repository for the main count and routes the result into LiveData: a success publishes
 * its data, and each kind of failure goes to errorLiveData as a code and message pair.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData

import com.melrerel.mc.modules.MainCountData
import com.melrerel.mc.repository.CloudRepository

class MainCountViewModel(repository: CloudRepository) : BaseViewModel<MainCountData>(repository) {

    val mainCountDataLiveData = MutableLiveData<MainCountData>()

    fun fetchMainCount() {
        repository.fetchMainCount().observeForever {
            onSuccess {
                mainCountDataLiveData.value = it.data
            }
            onFailed {
                // A failure that carries no status code is reported with -1 as its code.
                errorLiveData.value = Pair(-1, it)
            }
            onRequestFailed { code, message ->
                errorLiveData.value = Pair(code, message)
            }
        }
    }

}
