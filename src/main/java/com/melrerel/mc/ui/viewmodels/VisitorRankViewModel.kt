/*
 * Fetches visitor ranking data for a start/end range and a type. A successful response's data goes
 * into dataLiveData, and any failure goes into the base class's errorLiveData as a code and
 * message pair.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.Errors
import com.melrerel.mc.modules.VisitorRankData
import com.melrerel.mc.repository.CloudRepository

class VisitorRankViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<Errors, List<VisitorRankData>>>(repository) {

    var dataLiveData = MutableLiveData<List<VisitorRankData>>()

    fun fetchVisitorRank(start: String, end: String, type: Int) {
        repository.fetchVisitorRank(start, end, type).observeForever {
            onSuccess {
                dataLiveData.postValue(it.data)
            }
            onFailed {
                // A failure without a request code is reported with code -1.
                errorLiveData.postValue(Pair(-1, it))
            }
            onRequestFailed { code, msg ->
                errorLiveData.postValue(Pair(code, msg))
            }
        }
    }
}
