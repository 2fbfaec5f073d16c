/*
 * Copies launch-intent extras into a CustomerDetailActivity's fields when ARouter calls inject,
 * which it finds through the class name.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter 按类名查找此注入类
class `CustomerDetailActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other target is passed.
        val substitute = target as CustomerDetailActivity
        substitute.customerId = substitute.intent.getStringExtra("customerId")
        // The long and int extras fall back to the field's current value when absent, while the
        // string extras become null when absent.
        substitute.salesId = substitute.intent.getLongExtra("salesId",substitute.salesId)
        substitute.unionId = substitute.intent.getStringExtra("unionId")
        substitute.selectPosition = substitute.intent.getIntExtra("selectPosition", substitute.selectPosition)
        
    }
}
