package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewsDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)


        // A target that is not a NewsDetailActivity throws ClassCastException, a null target fails
        // at the !! below, and a missing extra keeps its field's default.
        val substitute = target as NewsDetailActivity?

        substitute!!.contentId = substitute.intent.getStringExtra("contentId") ?: substitute.contentId

        substitute.snapShotId = substitute.intent.getStringExtra("snapShotId") ?: substitute.snapShotId

        substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
    }
}
