/*
 * Creates an ICloudDataHandleService for Kodein by taking SharedPreferences from the calling
 * container and handing it to ICloudDataHandleService.invoke.
 */
package com.melrerel.mc

import android.content.SharedPreferences
import com.melrerel.mc.net.ICloudDataHandleService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Description : 组件实例
 */
internal class ICloudDataHandleServiceBinding(private val app: App) :
    Function1<NoArgSimpleBindingKodein<*>, ICloudDataHandleService> {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): ICloudDataHandleService {
        // Resolution fails unless SharedPreferences is bound in this container.
        val preferences = receiver.instance<SharedPreferences>()
        // The App is the one given to this binding's constructor, not one resolved from the
        // container.
        return ICloudDataHandleService.invoke(app, preferences)
    }
}
