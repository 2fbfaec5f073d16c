/*
 * Copies TaskActivity's intent extras into its fields when inject is called on that activity.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TaskActivity$$ARouter$$Autowired`:ISyringe
{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TaskActivity
        // A missing target extra leaves the lateinit field unset, and a missing executorId keeps
        // the current value of -1.
        substitute.intent.getStringExtra("target")?.let { substitute.target = it }
        substitute.executorId=substitute.intent.getLongExtra("executorId",substitute.executorId)
        substitute.executorName=substitute.intent.getStringExtra("executorName")
    }
}
