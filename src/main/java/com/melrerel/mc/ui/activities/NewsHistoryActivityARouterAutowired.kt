/*
 * Sets NewsHistoryActivity's mode from the launch intent's "mode" extra when ARouter injects the
 * activity.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public open class `NewsHistoryActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject receives any other type.
    target as NewsHistoryActivity
    target.mode = target.intent.getStringExtra("mode")
  }
}
