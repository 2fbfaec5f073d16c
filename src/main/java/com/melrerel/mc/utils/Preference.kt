/*
 * Backs a Kotlin property with one SharedPreferences entry: each read of the delegated property
 * calls getSharedPreferences with the key and default, and each assignment calls
 * putSharedPreferences. Both dispatch on the runtime type of the value, accept Int, String,
 * Boolean, Long and Float, and throw IllegalArgumentException for anything else. The
 * SharedPreferences instance comes from Kodein.
 */
package com.melrerel.mc.utils

import android.content.SharedPreferences
import com.melrerel.mc.App
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import kotlin.reflect.KProperty

class Preference<T>(val name: String, val default: T) : KodeinAware {
    /**
     * Typed as App and built on AppUtil.default.context, so the lookup for prefs runs against that
     * context.
     */
    override val kodeinContext: KodeinContext<App> =
        KodeinContext.Companion(TT(object : TypeReference<App>() {}), AppUtil.default.context)
    override val kodein: Kodein by closestKodein(AppUtil.default.context)
    /**
     * Resolved by type on first access, not when the delegate is constructed.
     */
    private val prefs: SharedPreferences by instance()

    /**
     * Not cached: each read goes to storage, so a value written under the same key shows up on the
     * next access.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = getSharedPreferences(name, default)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putSharedPreferences(name, value)
    }

    /**
     * SP中写入值
     * @param name 键名
     * @param value 键值
     */
    private fun putSharedPreferences(name: String, value: T) {
        // The when yields the Editor returned by the matching put call, and apply() then saves it
        // asynchronously; an unsupported type throws before anything is written.
        with(prefs.edit()) {
            when (value) {
                is Int -> putInt(name, value)
                is String -> putString(name, value)
                is Boolean -> putBoolean(name, value)
                is Long -> putLong(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("Sharedpreferences can't be save this type")
            }
        }.apply()
    }

    /**
     * SP中读取值
     * @param name 键名
     * @param defaultValue 默认值
     */
    private fun getSharedPreferences(name: String, defaultValue: T): T {
        return with(prefs) {
            when (defaultValue) {
                is Int -> getInt(name, defaultValue)
                is String -> getString(name, defaultValue)!!
                is Boolean -> getBoolean(name, defaultValue)
                is Long -> getLong(name, defaultValue)
                is Float -> getFloat(name, defaultValue)
                else -> throw IllegalArgumentException("Sharedpreferences can't be get this type")
            }
        } as T
    }
}
