/*
 * Hands each emitted pair of String and list response to the repository's local
 * publishMasterIncreaseDataLiveData inside a new coroutine, so onChanged itself does no publishing
 * work.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.MasterDataIncreaseEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class MasterDataIncreaseObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>> {
    override fun onChanged(pair: Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>) {
        // No dispatcher is given, so GlobalScope runs this on Dispatchers.Default rather than IO.
        GlobalScope.launch {
            repository.local.publishMasterIncreaseDataLiveData(pair)
        }
    }
}
