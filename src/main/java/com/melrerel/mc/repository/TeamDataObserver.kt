/*
 * Forwards each emitted pair of String and team-data list response to the repository's local
 * publishTeamDataLiveData from a new coroutine started in GlobalScope.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class TeamDataObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>> {
    override fun onChanged(pair: Pair<String, CloudResponseEntity<List<TeamDataEntity>>>) {
        // Without an explicit dispatcher this coroutine runs on Dispatchers.Default, unlike the
        // IO-dispatched poster and article observers.
        GlobalScope.launch {
            repository.local.publishTeamDataLiveData(pair)
        }
    }
}
