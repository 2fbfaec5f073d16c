/*
 * Reads a locally available card detail through CloudRepository and exposes it as LiveData. The
 * LiveData is created on the first liveData() call and cached in cardResult.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.e
import kotlin.Pair
import kotlinx.coroutines.CoroutineExceptionHandler

class GetLocalCardViewModel(repository: CloudRepository): BaseViewModel<Pair<String, CardDetailData?>>(repository)  {
    /**
     * The CardDetailData in each pair is nullable, so observers must handle a missing local card.
     */
    private var cardResult: LiveData<Pair<String, CardDetailData?>>? = null

    override val handler = CoroutineExceptionHandler{ _, throwable ->
        throwable.e(throwable.message, "javaClass")
    }

    override fun liveData(): LiveData<Pair<String, CardDetailData?>> {
        if (cardResult == null) cardResult = repository.getLocalCardDetailLiveData()
        return cardResult!!
    }
}
