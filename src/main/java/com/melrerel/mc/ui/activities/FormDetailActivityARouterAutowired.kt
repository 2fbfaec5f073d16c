/*
 * Copies five String extras from FormDetailActivity's Intent into its routed fields when ARouter
 * injects the activity.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter resolves this class by its generated name
class `FormDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        // A missing extra keeps the field's default.
        val substitute = target as FormDetailActivity
        // Each field is read on its own; only null falls back to the current value, so an empty
        // string extra still replaces it.
        substitute.formId = substitute.intent.getStringExtra("formId") ?: substitute.formId
        substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
        substitute.snapshotId = substitute.intent.getStringExtra("snapshotId") ?: substitute.snapshotId
        substitute.fillType = substitute.intent.getStringExtra("fillType") ?: substitute.fillType
        // customerId follows the same rule: a present value, even an empty one, overwrites the
        // field.
        substitute.customerId = substitute.intent.getStringExtra("customerId") ?: substitute.customerId
    }
}
