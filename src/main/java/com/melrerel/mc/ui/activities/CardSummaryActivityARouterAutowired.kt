/*
 * Implements ISyringe for CardSummaryActivity: inject looks up ARouter's SerializationService,
 * then casts the target to the activity.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.CardDetailData
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CardSummaryActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = (target as CardSummaryActivity)
    // Reads the serializable "cardData" extra into the field; an absent extra leaves it null.
    substitute.cardData = substitute.intent.getSerializableExtra("cardData") as CardDetailData?
  }
}
