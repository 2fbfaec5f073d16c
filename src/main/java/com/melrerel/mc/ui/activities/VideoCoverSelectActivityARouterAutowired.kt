/*
 * Sets VideoCoverSelectActivity's videoPath from its launch intent each time ARouter runs
 * injection for that activity.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoCoverSelectActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    // The serialization service is fetched from ARouter again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // target must be a VideoCoverSelectActivity; the non-null cast throws for null or any other
    // object.
    val substitute = target as VideoCoverSelectActivity
    // VideoEditActivity sends the clip as "videoPath"; without it the "" default stays.
    substitute.videoPath = substitute.intent.getStringExtra("videoPath") ?: substitute.videoPath
  }
}
