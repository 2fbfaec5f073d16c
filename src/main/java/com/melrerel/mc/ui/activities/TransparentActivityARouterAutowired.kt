/*
 * Copies the "id" intent extra into TransparentActivity.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TransparentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TransparentActivity
        // When the extra is missing, id is not assigned and stays uninitialized.
        substitute.intent.getStringExtra("id")?.let { substitute.id = it }
    }
}
