/*
 * ARouter injector for VideoPreviewActivity: inject casts the target and copies the "videoPath"
 * intent extra into its field, keeping the current value when the extra is absent.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoPreviewActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VideoPreviewActivity
    substitute.videoPath = substitute.intent.getStringExtra("videoPath") ?: substitute.videoPath
  }
}
