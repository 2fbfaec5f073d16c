/*
 * Sets MainActivity's fromLogin field from the intent's boolean fromLogin extra, keeping the
 * field's current value when the extra is absent, after looking up ARouter's SerializationService.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Data autowired service
 */
class `MainActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
            val substitute = target as MainActivity

        substitute.fromLogin = substitute.intent.getBooleanExtra("fromLogin",  substitute.fromLogin)

    }
}
