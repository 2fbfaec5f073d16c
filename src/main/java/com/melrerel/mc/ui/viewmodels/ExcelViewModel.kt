/*
 * Fetches report data for a start and end range and splits the outcome: the payload goes to
 * dataLiveData, and any failure goes to the inherited errorLiveData as a code and message pair.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.Errors
import com.melrerel.mc.modules.ExcelData
import com.melrerel.mc.repository.CloudRepository

class ExcelViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<Errors,ExcelData>>(repository) {

    val dataLiveData = MutableLiveData<ExcelData>()
    fun fetchReport(start:String,end:String) {
        repository.fetchReport(start,end ).observeForever {
            onSuccess {
                dataLiveData.postValue(it.data)
            }
            // A general failure has no code, so -1 is used.
            onFailed { message->
                errorLiveData.postValue(-1 to message)
            }
            onRequestFailed { code, message ->
                errorLiveData.postValue(code to message)
            }
        }
    }
}
