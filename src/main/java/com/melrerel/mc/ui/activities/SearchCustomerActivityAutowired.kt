/*
 * Copies SearchCustomerActivity's route arguments from its launching intent into its fields. Each
 * extra is assigned only when present: a missing params or searchModel leaves that lateinit field
 * unassigned, and a missing searchMode leaves it empty.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.SearchCustomerParams
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchCustomerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other type.
        val substitute = target as SearchCustomerActivity
        (substitute.intent.getSerializableExtra("params") as SearchCustomerParams?)?.let { substitute.params = it }
        substitute.intent.getStringExtra("searchModel")?.let { substitute.searchModel = it }
        substitute.intent.getStringExtra("searchMode")?.let { substitute.searchMode = it }
    }
}
