/*
 * Gives activities Kodein injection: the parent container comes from the Android kodein()
 * delegate, and bindings receive this activity, typed as AppCompatActivity, as their context.
 */
package com.melrerel.module_common.view.activity

import androidx.appcompat.app.AppCompatActivity

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.kodein

abstract class InjectionActivity : AppCompatActivity(), KodeinAware {
    val parentKodein: Kodein by kodein()

    /**
     * A new KodeinContext is built on every read, always wrapping this instance.
     */
    override val kodeinContext: KodeinContext<AppCompatActivity>
        get() = KodeinContext(TT(object : TypeReference<AppCompatActivity>() {}), this)
}
