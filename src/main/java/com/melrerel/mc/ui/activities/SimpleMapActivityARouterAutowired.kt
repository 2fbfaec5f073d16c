/*
 * Copies the boolean "isEdit" intent extra into SimpleMapActivity.isEdit, keeping the field's
 * current value when the extra is absent, and stores ARouter's SerializationService in its own
 * field.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SimpleMapActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null


    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as SimpleMapActivity
        activity.isEdit = activity.intent.getBooleanExtra("isEdit", activity.isEdit)
        
    }
}
