/*
 * Copies the posterId, operate_type, snapShotId and extra string extras of the launching intent
 * into PosterEditActivity's fields when its initView calls ARouter's inject(this).
 * PosterDetailActivity's edit button sends posterId and operate_type under these keys.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PosterEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PosterEditActivity
        // A missing extra keeps the field's default.
        substitute.posterId = substitute.intent.getStringExtra("posterId") ?: substitute.posterId
        substitute.operate_type = substitute.intent.getStringExtra("operate_type") ?: substitute.operate_type
        substitute.snapShotId = substitute.intent.getStringExtra("snapShotId") ?: substitute.snapShotId
        substitute.extra = substitute.intent.getStringExtra("extra") ?: substitute.extra
    }
}
