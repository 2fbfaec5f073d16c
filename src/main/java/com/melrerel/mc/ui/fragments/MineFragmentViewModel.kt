/*
 * Reads the signed-in sales user's company, name, id and avatar from the repository once, and
 * relays local card data to the view. cardDetailData holds the last card that was accepted, and
 * the fragment reads it to decide where a tap on the header leads.
 */
package com.melrerel.mc.ui.fragments

import androidx.lifecycle.ViewModel
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.iview.IMineFragmentView
import com.melrerel.module_common.extensions.observer

class MineFragmentViewModel(val view: IMineFragmentView, val repository: CloudRepository) : ViewModel() {

    var cardDetailData: CardDetailData? = null
        private set

    val cropName = repository.cropName

    val salesName = repository.name
    private val salesId = repository.salesId
    val salesAvatar = repository.avatar

    fun loadCard() {
        repository.getLocalCardDetail("$salesId")
    }

    fun observeLiveData() {
        view.owner.observer(repository.getLocalCardDetailLiveData()) { (_, cardData) ->
            if (cardData == null) {
                cardDetailData = null
                view.updateCardInfo(null)
            } else if (cardDetailData != cardData && salesId == cardData.salesId) {
                cardDetailData = cardData
                view.updateCardInfo(cardData)
            }
        }
    }
}
