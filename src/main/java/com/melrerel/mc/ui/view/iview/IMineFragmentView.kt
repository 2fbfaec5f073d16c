package com.melrerel.mc.ui.view.iview

import com.melrerel.mc.modules.CardDetailData

/**
 * This view only needs to render the card detail it is given, which is null when none could be loaded.
 */
interface IMineFragmentView : IBaseView {

    /**
     * 显示名片详情
     */
    fun updateCardInfo(cardDetailData: CardDetailData?)

}
