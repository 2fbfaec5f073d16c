/*
 * Reads the boolean "isEdit" extra into TaskPublishActivity.isEdit and keeps the field's current
 * value, false by default, when the extra is absent. A target of any other type makes the cast
 * throw.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TaskPublishActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val t: TaskPublishActivity = target as TaskPublishActivity
        t.isEdit = t.intent.getBooleanExtra("isEdit", t.isEdit)
    }
}
