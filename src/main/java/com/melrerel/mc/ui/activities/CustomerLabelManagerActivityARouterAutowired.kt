package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.CustomerInfoLabel
import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter injector for CustomerLabelManagerActivity: copies the extras the customer detail screen routes with. */
class `CustomerLabelManagerActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as CustomerLabelManagerActivity
        substitute.intent.getParcelableArrayListExtra<CustomerInfoLabel>("labels")?.let { substitute.labels = it }
        substitute.intent.getStringExtra("customerId")?.let { substitute.customerId = it }
    }
}
