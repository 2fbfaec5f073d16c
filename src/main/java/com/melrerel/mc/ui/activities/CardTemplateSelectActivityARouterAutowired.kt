/*
 * Copies the "templateType" and "isEdit" extras from the activity's intent into its fields when
 * ARouter injects it. A missing templateType extra sets the field to null, overwriting its A
 * default, which is why initView checks for null or empty. A missing isEdit keeps the field's
 * current value.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Name is looked up by ARouter when injecting extras into CardTemplateSelectActivity
class `CardTemplateSelectActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val targetClass = target as CardTemplateSelectActivity

        targetClass.templateType = targetClass.intent.getStringExtra("templateType")
        targetClass.isEdit = targetClass.intent.getBooleanExtra("isEdit", targetClass.isEdit)
    }

}
