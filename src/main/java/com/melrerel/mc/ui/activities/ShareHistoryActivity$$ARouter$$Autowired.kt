package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by the activity's class name plus "$$ARouter$$Autowired".
class `ShareHistoryActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    val substitute = target as ShareHistoryActivity
    // The "mainType" extra is optional; if it is missing, the field keeps its default.
    substitute.mainType = substitute.intent.getStringExtra("mainType") ?: substitute.mainType
  }
}
