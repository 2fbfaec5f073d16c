/*
 * Copies intent extras into a SimpleActivity's fields when ARouter injects it. Each primitive
 * extra falls back to the field's current value, so the field initializers act as defaults.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SimpleActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val activity = target as SimpleActivity
    // A missing extra leaves target uninitialized
    activity.intent.getStringExtra("target")?.let { activity.target = it }
    activity.tId = activity.intent.getLongExtra("tId", activity.tId)
    activity.searchType = activity.intent.getIntExtra("searchType", activity.searchType)
    // members has no fallback, so a missing extra resets it to null.
    activity.members = activity.intent.getStringExtra("members")
    activity.backHome = activity.intent.getBooleanExtra("backHome", activity.backHome)
  }
}
