/*
 * Creates an ICloudService for Kodein by resolving SharedPreferences from the calling container
 * and handing it to ICloudService.invoke.
 */
package com.melrerel.mc

import android.content.SharedPreferences
import com.melrerel.mc.net.ICloudService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Description : 组件实例
 */
internal class ICloudServiceBinding(private val app: App) : Function1<NoArgSimpleBindingKodein<*>, ICloudService> {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): ICloudService {
        // A SharedPreferences binding must exist.
        val preferences = receiver.instance<SharedPreferences>()
        // The App is the one held since this binding was constructed.
        return ICloudService.invoke(app, preferences)
    }
}
