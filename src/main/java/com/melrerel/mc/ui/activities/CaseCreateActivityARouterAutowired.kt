/*
 * Copies the "caseId" and "mode" string extras from the activity's intent into its fields when
 * ARouter injects it in initView.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CaseCreateActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        
        // Only a CaseCreateActivity works here; a missing extra sets its field to null in place of
        // the default.
        val substitute = target as CaseCreateActivity
        substitute.caseId = substitute.intent.getStringExtra("caseId")
        substitute.mode = substitute.intent.getStringExtra("mode")
    }
}
