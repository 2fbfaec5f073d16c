/*
 * ARouter injector for PhotoCropActivity: inject copies the photoPath string extra from the
 * activity's intent into its field, after fetching the SerializationService.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by the name "<activity>$$ARouter$$Autowired"
class `PhotoCropActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // This cast throws if the target is any other type.
        val substitute = target as PhotoCropActivity
        substitute.photoPath = substitute.getIntent().getStringExtra("photoPath")
    }
}
