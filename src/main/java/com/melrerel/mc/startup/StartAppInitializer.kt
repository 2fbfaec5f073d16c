/*
 * At app startup, androidx.startup calls create, which builds a RongIMDependency, runs configIM()
 * on it and returns it as the component.
 */
package com.melrerel.mc.startup

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.melrerel.module_common.extensions.log

class StartAppInitializer : Initializer<RongIMDependency> {

    override fun create(context: Context): RongIMDependency {
        log("StartApp", "start app lib on create   " + (context is Application))
        val dependency = RongIMDependency(context)
        dependency.configIM()
        return dependency
    }

    /**
     * The empty list means no other initializer has to run first.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {

        return arrayListOf()

    }

}
