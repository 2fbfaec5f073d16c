/*
 * Copies three Intent extras into CardCreateOrEditActivity's routed fields when ARouter injects
 * the activity.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.CardDetailData
import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter injector for CardCreateOrEditActivity: absent extras keep the field's current value. */
class `CardCreateOrEditActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // A null target, or a target of another class, makes this cast throw.
        val substitute = target as CardCreateOrEditActivity
        // A missing extra gives null, and the elvis operator keeps the field's current value.
        substitute.cardData = substitute.intent.getSerializableExtra("cardData") as CardDetailData? ?: substitute.cardData
        substitute.templateType = substitute.intent.getStringExtra("templateType") ?: substitute.templateType
        // The current isEdit is passed as the default, so an absent extra leaves it unchanged.
        substitute.isEdit = substitute.intent.getBooleanExtra("isEdit", substitute.isEdit)
    }
}
