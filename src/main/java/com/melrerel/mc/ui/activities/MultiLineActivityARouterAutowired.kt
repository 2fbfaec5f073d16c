/*
 * Copies the customer id, field and position from MultiLineActivity's Intent into its routed
 * fields when ARouter injects the activity.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.CustomerInfoField
import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter injector for MultiLineActivity: copies the extras the customer detail screen routes with. */
class `MultiLineActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        // Any target other than a MultiLineActivity makes this cast throw.
        val substitute = target as MultiLineActivity
        // The let assigns only a present customerId; the next line does the same for
        // customerInfoField.
        substitute.intent.getStringExtra("customerId")?.let { substitute.customerId = it }
        (substitute.intent.getSerializableExtra("customerInfoField") as CustomerInfoField?)?.let { substitute.customerInfoField = it }
        // getIntExtra returns the current position when the extra is absent, so the field keeps
        // its value.
        substitute.position = substitute.intent.getIntExtra("position", substitute.position)
    }
}
