/*
 * Creates an ICloudFileService for Kodein by taking SharedPreferences from the calling container
 * and handing it to ICloudFileService.invoke.
 */
package com.melrerel.mc

import android.content.SharedPreferences
import com.melrerel.mc.net.ICloudFileService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Description : 组件实例
 */
internal class ICloudFileServiceBinding(private val app: App) :
    Function1<NoArgSimpleBindingKodein<*>, ICloudFileService> {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): ICloudFileService {
        // Resolution fails unless SharedPreferences is bound in this container.
        val preferences = receiver.instance<SharedPreferences>()
        // The App is the one given to this binding's constructor, not one resolved from the
        // container.
        return ICloudFileService.invoke(app, preferences)
    }
}
