/*
 * Fills TranslucentActivity's routed fields from its launch intent. Each field keeps its current
 * value when the matching extra is absent, so requestCode stays 0 and isTrial false.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TranslucentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TranslucentActivity
        substitute.requestCode = substitute.intent.getIntExtra("requestCode", substitute.requestCode)
        substitute.isTrial = substitute.intent.getBooleanExtra("isTrial", substitute.isTrial)
    }
}
