/*
 * Fetches task statuses for a date range and saves them in the repository, keyed by the requested
 * start date. It then signals completion through resultLiveData. Failures go to errorLiveData,
 * which is inherited from BaseViewModel.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData

import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateTime

import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.offsetEx

import kotlin.Pair

class StatusDayViewModel(repository: CloudRepository):BaseViewModel<Any>(repository) {
    val resultLiveData = MutableLiveData<Int>()

    fun fetchStatus(start:DateTime,end:DateTime){

        // request the range widened by 14 days on each side
        repository.fetchTaskStatusByDate(
            start.offsetEx(
                DateField.DAY_OF_YEAR,
                -14
            ), end.offsetEx(
                DateField.DAY_OF_YEAR,
                14
            )
        ).observeForever {
            onSuccess { cloudResource->
                cloudResource.data?.let {entities->
                    repository.saveTaskStatus(Pair(start,entities))
                    // The 0 carries no data and only marks that saveTaskStatus has run. If the
                    // response data is null, nothing is saved or posted.
                    resultLiveData.postValue(0)
                }
            }
            onFailed {
                // Failures without a server code are reported as -1 with the failure message.
                errorLiveData.postValue(Pair(-1,it))

            }
            onRequestFailed { code, msg ->
                errorLiveData.postValue(Pair(code,msg))
            }
        }
    }
}
