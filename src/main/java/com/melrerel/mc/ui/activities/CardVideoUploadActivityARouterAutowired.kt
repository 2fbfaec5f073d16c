/*
 * Fills CardVideoUploadActivity from its route. inject fetches the serialization service, casts
 * the target, and reads the Serializable extra cardData from the launching intent into the
 * activity's cardData field.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.CardDetailData
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CardVideoUploadActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    target as CardVideoUploadActivity
    target.cardData = target.intent.getSerializableExtra("cardData") as CardDetailData?
  }
}
