/*
 * Fills FileDetailActivity's fileId, type and snapshotId from intent string extras when ARouter
 * injects it, keeping each current value if its extra is missing.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FileDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FileDetailActivity
        substitute.fileId = substitute.intent.getStringExtra("fileId") ?: substitute.fileId
        substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
        // Reads the extra "snapShotId", the name given in its @Autowired annotation.
        substitute.snapshotId = substitute.intent.getStringExtra("snapShotId") ?: substitute.snapshotId
    }
}
