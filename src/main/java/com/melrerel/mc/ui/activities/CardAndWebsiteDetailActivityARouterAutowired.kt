/*
 * Copies the isCard, type and isMine intent extras into CardAndWebsiteDetailActivity fields,
 * filling them the way ARouter fills @Autowired fields.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CardAndWebsiteDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a CardAndWebsiteDetailActivity makes this cast throw
        // ClassCastException.
        val substitute = target as CardAndWebsiteDetailActivity;
        // Extras that are absent keep the field's current value.
        substitute.isCard = substitute.intent.getBooleanExtra("isCard", substitute.isCard);
        substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type;
        substitute.isMine = substitute.intent.getBooleanExtra("isMine", substitute.isMine);
    }
}
