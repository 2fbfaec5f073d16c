/*
 * Copies the videoPath and videoUrl string extras from a VideoEditActivity's launching intent into
 * its fields whenever ARouter calls inject.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoEditActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws ClassCastException for any other target type, and getStringExtra returns
        // null for a missing extra, so either field may end up null.
        val activity = target as VideoEditActivity

        // Přiřaďte cestu k videu ze záměru
        activity.videoPath = activity.intent.getStringExtra("videoPath")
        // Přiřaďte videoUrl ze záměru
        activity.videoUrl = activity.intent.getStringExtra("videoUrl")
    }
}
