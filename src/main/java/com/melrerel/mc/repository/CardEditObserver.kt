/*
 * Republishes each card-edit response through repository.local, then asks the repository to fetch
 * card detail again for its current salesId.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CardEditObserver(private val repository: CloudRepository) : Observer<Pair<String, CloudResponseEntity<String>>> {
    override fun onChanged(t: Pair<String, CloudResponseEntity<String>>) {
        // Unlike its neighbours, this coroutine has no repository.handler context.
        GlobalScope.launch{
            // Runs whatever the response code, so a refresh follows failed edits as well.
            repository.local.publishEditCardLiveData(t)
            //刷新
            repository.getCardDetail(repository.salesId.toString())

        }
    }
}
