/*
 * Copies the position, customer id and label list from CustomerAddLabelActivity's Intent into its
 * routed fields.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.CustomerInfoLabel
import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter injector for CustomerAddLabelActivity: copies the extras the customer detail screen routes with. */
class `CustomerAddLabelActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        // Any target other than a CustomerAddLabelActivity makes this cast throw.
        val substitute = target as CustomerAddLabelActivity
        // The current position is passed as the default, so an absent extra keeps it.
        substitute.position = substitute.intent.getIntExtra("position", substitute.position)
        // The let assigns only a present extra, so a missing customerId or labels list leaves that
        // field unchanged.
        substitute.intent.getStringExtra("customerId")?.let { substitute.customerId = it }
        substitute.intent.getParcelableArrayListExtra<CustomerInfoLabel>("labels")?.let { substitute.labels = it }
    }
}
