/*
 * An Observer for card-detail pairs that ignores every value it receives.
 */
package com.melrerel.mc.ui.activities

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.CardDetailData

private object CardAndWebsiteDetailActivityInitData2 : Observer<Pair<String, CardDetailData>> {
    override fun onChanged(it: Pair<String, CardDetailData>) {
        // 不做处理
    }
}
