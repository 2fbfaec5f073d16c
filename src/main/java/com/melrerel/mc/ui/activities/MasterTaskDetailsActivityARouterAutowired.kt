/*
 * Copies the "tId" long extra from the launching intent into MasterTaskDetailsActivity.tId,
 * keeping the field's current value when the extra is absent.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MasterTaskDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException for any other target type.
    val substitute = target as MasterTaskDetailsActivity
    substitute.tId = substitute.intent.getLongExtra("tId", substitute.tId)
  }
}
