/*
 * Copies the "posterId" and "type" string extras of the launching intent into
 * PosterDetailActivity's fields when its initView calls ARouter's inject(this). If an extra is
 * missing, the field keeps its current value.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PosterDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PosterDetailActivity
        substitute.posterId = substitute.intent.getStringExtra("posterId") ?: substitute.posterId
        substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
    }
}
