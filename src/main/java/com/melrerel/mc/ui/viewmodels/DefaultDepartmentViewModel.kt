/*
 * Exposes the result of setting a default department as a LiveData of a string and
 * CloudResponseEntity pair, taken from CloudRepository through the BaseViewModel contract. The
 * handler logs the throwable and its message.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.Pair
import kotlinx.coroutines.CoroutineExceptionHandler

class DefaultDepartmentViewModel(repository: CloudRepository) :BaseViewModel<Pair<String,CloudResponseEntity<String>>>(repository) {
    override val handler = CoroutineExceptionHandler{_,throwable->
        e(throwable,throwable.message,"javaClass")
    }

    private var defaultDep :LiveData<Pair<String,CloudResponseEntity<String>>> ?= null
    override fun liveData():LiveData<Pair<String,CloudResponseEntity<String>>>{
        // The repository LiveData is created on the first call, and later calls return that same
        // instance to every observer.
        if(defaultDep==null){
            defaultDep = repository.setDefaultDepartmentLiveData()
        }
        return  defaultDep as LiveData<Pair<String,CloudResponseEntity<String>>>
    }

}
