/*
 * Passes each brochure list emission unchanged to the repository's local publisher, doing the work
 * in a background coroutine instead of on the delivering thread.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.BrochureListData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BrochureListObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<BrochureListData>>> {
    override fun onChanged(value: Pair<String, CloudResponseEntity<BrochureListData>>) {
        // Every emission gets its own coroutine, so two quick emissions may publish in either
        // order.
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishBrochureListData(value)
        }
    }
}
