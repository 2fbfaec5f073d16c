/*
 * Copies the "brochureId", "type" and "snapShotId" intent extras into BrochureDetailActivity's
 * public fields, keeping a field's current value when its extra is absent.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 注入
 */
class `BrochureDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: BrochureDetailActivity = target as BrochureDetailActivity
        substitute.brochureId = substitute.getIntent().getStringExtra("brochureId") ?: substitute.brochureId
        substitute.type = substitute.getIntent().getStringExtra("type") ?: substitute.type
        // The extra key is spelled "snapShotId" while the field is snapshotId.
        substitute.snapshotId = substitute.getIntent().getStringExtra("snapShotId") ?: substitute.snapshotId
    }

}
