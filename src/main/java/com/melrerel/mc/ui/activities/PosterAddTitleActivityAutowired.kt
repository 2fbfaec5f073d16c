/*
 * Copies the "picturePath" intent extra into PosterAddTitleActivity.picturePath when ARouter
 * injects the activity. If the extra is absent, the field keeps its current value. A serialization
 * service is also looked up on each injection.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the route parameters into [PosterAddTitleActivity].
 */
class `PosterAddTitleActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as PosterAddTitleActivity
    substitute.picturePath = substitute.intent.getStringExtra("picturePath") ?: substitute.picturePath
  }
}
