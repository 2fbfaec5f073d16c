/*
 * Copies the launching intent's "type", "title" and "mode" string extras into a
 * MaterialListActivity when ARouter calls inject.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by the name "<target>$$ARouter$$Autowired"
class `MaterialListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a MaterialListActivity makes this cast throw a ClassCastException.
        val substitute = target as MaterialListActivity
        // Each extra must be present: a missing one throws a NullPointerException at the !!, and
        // the fields below it stay unset.
        substitute.type = substitute.intent.getStringExtra("type")!!
        substitute.title = substitute.intent.getStringExtra("title")!!
        substitute.mode = substitute.intent.getStringExtra("mode")!!
    }
}
