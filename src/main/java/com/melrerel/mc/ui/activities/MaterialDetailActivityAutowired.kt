package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired".
class `MaterialDetailActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails for any other target type. An extra missing from the launching intent
        // keeps its field's default.
        val substitute = target as MaterialDetailActivity
        substitute.snapShotId = substitute.intent.getStringExtra("snapShotId") ?: substitute.snapShotId
        substitute.contentId = substitute.intent.getStringExtra("contentId") ?: substitute.contentId
        substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
    }
}
