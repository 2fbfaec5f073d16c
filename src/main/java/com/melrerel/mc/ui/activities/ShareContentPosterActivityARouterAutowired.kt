/*
 * Copies the launch intent's extras into a ShareContentPosterActivity's fields by key name: two
 * strings, an int, a boolean and two serializable objects.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.ShareContentEntity
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShareContentPosterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * scenes and type are asserted non-null, so an intent missing either one throws. scene and
     * isWeWOrk keep their current values when absent, while missing cardData or shareContent
     * become null.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ShareContentPosterActivity
        substitute.scenes = substitute.intent.getStringExtra("scenes")!!
        substitute.scene = substitute.intent.getIntExtra("scene", substitute.scene)
        substitute.isWeWOrk = substitute.intent.getBooleanExtra("isWeWOrk", substitute.isWeWOrk)
        substitute.type = substitute.intent.getStringExtra("type")!!
        substitute.cardData = substitute.intent.getSerializableExtra("cardData") as CardDetailData?

        substitute.shareContent = substitute.intent.getSerializableExtra("shareContent") as ShareContentEntity?
    }
}
