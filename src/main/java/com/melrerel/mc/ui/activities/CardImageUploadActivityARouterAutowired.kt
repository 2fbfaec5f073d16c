/*
 * Injects the cardData field of a CardImageUploadActivity from its launch intent's "cardData"
 * serializable extra whenever ARouter calls inject.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.CardDetailData
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CardImageUploadActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Any target that is not a CardImageUploadActivity throws ClassCastException, and a missing
     * extra sets cardData to null.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as CardImageUploadActivity).cardData =
            target.getIntent().getSerializableExtra("cardData") as CardDetailData?
    }
}
