/*
 * Injects the routed extras into CaseDetailActivity: type, caseId and snapshotId each take the
 * intent's string extra of the same name, or keep their field default when that extra is absent.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this class by its generated name
class `CaseDetailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService:SerializationService ?= null
    override fun inject(target: Any) {
         serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
         // Any target that is not a CaseDetailActivity throws ClassCastException.
         val substitute:CaseDetailActivity =target as CaseDetailActivity;
         substitute.type= substitute.intent.getStringExtra("type") ?: substitute.type;
         substitute.caseId= substitute.intent.getStringExtra("caseId") ?: substitute.caseId;
         substitute.snapshotId= substitute.intent.getStringExtra("snapshotId") ?: substitute.snapshotId;
    }
}
