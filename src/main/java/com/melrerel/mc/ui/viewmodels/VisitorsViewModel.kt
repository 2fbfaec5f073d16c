/*
 * Loads visitors from CloudRepository twenty at a time and stores the last visit time for each
 * sales id. Paged requests go through requestLiveData: fetchVisitorEx posts the cursor pair, and
 * result switches to a fresh repository flow for that pair, collected as LiveData on the main
 * dispatcher.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.module_common.utils.DateUtils
import kotlinx.coroutines.Dispatchers

class VisitorsViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, List<VisitorEntity>>>(repository) {

    /**
     * The default load asks for the first page, with no event id and no share time cursor.
     */
    override var fetch: suspend () -> Unit = {
        repository.fetchVisitorList(null, null, 20)
    }

    override fun liveData(): LiveData<Pair<String, List<VisitorEntity>>> {
        return repository.visitorLiveData()
    }

    private val requestLiveData = MutableLiveData<Pair<String?, String?>>()
    fun fetchVisitorEx(lastEventId: String?, lastShareTime: String?) {
        requestLiveData.postValue(Pair(lastEventId, lastShareTime))
    }

    /**
     * switchMap drops the previous source when a new pair arrives, so only the latest request
     * reaches observers. Because postValue keeps only the last pending value, two quick calls may
     * trigger just one request.
     */
    val result: LiveData<ResponseResult> = requestLiveData.switchMap {
        liveData {
            emitSource(
                repository.fetchVisitorListEx(
                    it.first,
                    it.second,
                    20
                ).asLiveData(Dispatchers.Main)
            )
        }
    }


    fun saveLastVisitor(visitorEntity: VisitorEntity?) {
        // A null entity saves nothing, and a datetime that fails to parse is saved as 0.
        visitorEntity?.let {
            repository.saveLastVisitor(
                repository.salesId.toString(),
                DateUtils.parseStandardToDateTimeEx(it.datetime)?.time ?: 0
            )
        }
    }
    fun getLastVisit():Long{
        return repository.getLastVisitor(repository.salesId.toString())
    }
    fun fetchVisitor(lastEventId: String?, lastShareTime: String?) {
        repository.fetchVisitorList(lastEventId, lastShareTime, 20)
    }
}
