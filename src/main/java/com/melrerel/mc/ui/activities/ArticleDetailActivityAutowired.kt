/*
 * Copies three string extras from an ArticleDetailActivity's launching intent into its fields,
 * under ARouter's ISyringe injection contract.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ArticleDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any argument that is not an ArticleDetailActivity throws ClassCastException here.
        val substitute: ArticleDetailActivity = `object` as ArticleDetailActivity
        // getStringExtra returns null for a missing key, so each field falls back to an empty
        // string rather than null.
        substitute.contentId = substitute.intent.getStringExtra("contentId") ?: ""
        substitute.type = substitute.intent.getStringExtra("type") ?: ""
        substitute.snapShotId = substitute.intent.getStringExtra("snapShotId") ?: ""
    }
}
