/*
 * Holds the default department result as LiveData taken once from CloudRepository and returned
 * unchanged on each later liveData() call. The result is a Long wrapped in CloudResponseEntity and
 * paired with a String.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.Pair
import kotlinx.coroutines.CoroutineExceptionHandler

class GetDefaultDepartmentViewModel(repository: CloudRepository): BaseViewModel<Pair<String, CloudResponseEntity<Long>>>(repository) {
    private var defaultDep: LiveData<Pair<String, CloudResponseEntity<Long>>>? =null
    override val handler = CoroutineExceptionHandler { _, throwable ->
        throwable.e(throwable.message, "javaClass")
    }

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<Long>>> {
        if (defaultDep == null) defaultDep = repository.getDefaultDepartmentLiveData()
        // The not-null assertion holds because the line above fills the field whenever it is null.
        return defaultDep!!
    }
}
