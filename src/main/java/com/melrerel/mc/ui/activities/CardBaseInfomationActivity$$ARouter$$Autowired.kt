/*
 * Copies the Serializable "cardData" intent extra into the cardData field of a
 * CardBaseInfomationActivity when ARouter's inject is called on that activity.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.CardDetailData
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CardBaseInfomationActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any object other than a
        // CardBaseInfomationActivity.
        val substitute = target as CardBaseInfomationActivity

        // A missing extra leaves cardData null through the nullable cast, but an extra of another
        // Serializable type throws ClassCastException.
        substitute.cardData =
            substitute.intent.getSerializableExtra("cardData") as CardDetailData?
    }
}
