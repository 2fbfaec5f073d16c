/*
 * Implements ARouter's ISyringe for FilterCustomerActivity. When inject is called, it copies the
 * serializable "filterParams" extra from the activity's intent into the activity's filterParams
 * property.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.FilterParams
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FilterCustomerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java)
        // Throws ClassCastException if the target is not a FilterCustomerActivity.
        val substitute = target as FilterCustomerActivity
        // A missing extra leaves the property uninitialized
        (substitute.intent.getSerializableExtra("filterParams") as FilterParams?)?.let {
            substitute.filterParams = it
        }
    }
}
