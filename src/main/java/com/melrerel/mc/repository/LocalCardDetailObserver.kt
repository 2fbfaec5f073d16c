/*
 * Relays each local card-detail pair to repository.local's publisher from a GlobalScope coroutine
 * with the default context; the data in the pair may be null.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.CardDetailData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocalCardDetailObserver(private val repository: CloudRepository) : Observer<Pair<String, CardDetailData?>> {
    override fun onChanged(t: Pair<String, CardDetailData?>) {
        GlobalScope.launch{
            repository.local.publishLocalCardDetailLiveData(t)
        }
    }
}
