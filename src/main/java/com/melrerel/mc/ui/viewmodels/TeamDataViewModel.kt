/*
 * Exposes team data from CloudRepository as one LiveData that is created on the first request and
 * reused afterwards. It also replaces the base handler with one that logs the exception message.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

class TeamDataViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>>(repository) {

    override val handler = CoroutineExceptionHandler { c, t -> t.e(t.message, "javaClass") }
    private var teamData: LiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>>? = null

    /**
     * The first call asks the repository for the LiveData and caches it in teamData. Later calls
     * return that cached object, so every observer shares one source.
     */
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>> {
        if (teamData == null) {
            teamData = repository.getTeamDataLiveData()
        }
        return teamData as LiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>>
    }
}
