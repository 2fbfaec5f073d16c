/*
 * Exposes card detail results from CloudRepository to observers as LiveData. The first liveData()
 * call fetches the LiveData from the repository, and later calls reuse it. Coroutine exceptions
 * that reach the handler are logged, not rethrown.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.Pair
import kotlinx.coroutines.CoroutineExceptionHandler

class GetCardDetailViewModel(repository: CloudRepository): BaseViewModel<Pair<String, CloudResponseEntity<CardDetailData>>>(repository) {
    /**
     * Cache for the repository LiveData; it stays null until liveData() is first called.
     */
    private var cardResult: LiveData<Pair<String, CloudResponseEntity<CardDetailData>>>? = null

    override val handler = CoroutineExceptionHandler{ _, throwable ->
        throwable.e(throwable.message, "javaClass")
    }

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<CardDetailData>>> {
        if (cardResult == null) cardResult = repository.getCardDetailLiveData()
        return cardResult!!
    }
}
