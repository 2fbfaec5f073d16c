/*
 * Copies intent extras into a MultiCheckActivity: a customerId string, a serializable
 * customerInfoField and an int position. A missing string or field extra leaves that lateinit
 * property unset. A missing position keeps the current value, which defaults to -1.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.CustomerInfoField
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MultiCheckActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MultiCheckActivity
        substitute.intent.getStringExtra("customerId")?.let { substitute.customerId = it }
        (substitute.intent.getSerializableExtra("customerInfoField") as CustomerInfoField?)?.let { substitute.customerInfoField = it }
        substitute.position = substitute.intent.getIntExtra("position", substitute.position)
    }
}
