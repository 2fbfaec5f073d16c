/*
 * Copies the "mainType" and "type" string extras from a SubTypeManagerActivity's launching intent
 * into its fields when ARouter injects it.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the route extras of [SubTypeManagerActivity]; ARouter finds this class by its name.
 */
class `SubTypeManagerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService :SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or any other type.
        val substitute  = target as SubTypeManagerActivity
        // getStringExtra returns null for a missing extra, replacing any earlier value.
        substitute.mainType = substitute.intent.getStringExtra("mainType")
        substitute.type = substitute.intent.getStringExtra("type")
    }
}
