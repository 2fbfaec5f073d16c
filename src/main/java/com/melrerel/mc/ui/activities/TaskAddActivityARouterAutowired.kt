/*
 * Copies five string extras from TaskAddActivity's launching intent into that activity's fields of
 * the same names. inject casts its target first, so it works only with that activity.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TaskAddActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // Fetched and stored on each call, before any field is touched.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws ClassCastException for any other target. An absent extra keeps its field's value.
        val t: TaskAddActivity = target as TaskAddActivity
        // Reads t.intent, so the activity must already hold its Intent when inject runs.
        t.contentId = t.intent.getStringExtra("contentId") ?: t.contentId
        t.contentTitle = t.intent.getStringExtra("contentTitle") ?: t.contentTitle
        t.contentType = t.intent.getStringExtra("contentType") ?: t.contentType
        t.originalContentId = t.intent.getStringExtra("originalContentId") ?: t.originalContentId
        t.newsType = t.intent.getStringExtra("newsType") ?: t.newsType
    }
}
