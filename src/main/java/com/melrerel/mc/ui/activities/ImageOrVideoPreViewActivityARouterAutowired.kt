/*
 * Copies the preview activity's four routed fields from its launch Intent, reading one string
 * extra per field under the key named in that field's Autowired annotation.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ImageOrVideoPreViewActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws for any other target, including null.
    val substitute = target as ImageOrVideoPreViewActivity
    // An absent extra yields null, which replaces the field's "" default.
    substitute.videoUrl = substitute.intent.getStringExtra("videoUrl")
    substitute.imageUrl = substitute.intent.getStringExtra("ImageUrl")
    substitute.cover = substitute.intent.getStringExtra("cover")
    substitute.type = substitute.intent.getStringExtra("type")
  }
}
