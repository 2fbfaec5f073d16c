/*
 * ARouter injector for VideoDetailActivity. It looks up the serialization service, then copies the
 * contentId, type and snapShotId extras from the activity's own intent into its @JvmField fields.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoDetailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a VideoDetailActivity; any other type fails this cast.
        val substitute = target as VideoDetailActivity
        // Keys match the senders'; only RouteUtils sends snapShotId, so without it the "" default stays.
        substitute.contentId = substitute.intent.getStringExtra("contentId")
        substitute.type = substitute.intent.getStringExtra("type")
        substitute.snapShotId = substitute.intent.getStringExtra("snapShotId") ?: substitute.snapShotId
    }
}
