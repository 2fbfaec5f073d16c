/*
 * Creates an IReportService for Kodein by resolving SharedPreferences from the calling container
 * and handing it to IReportService.invoke.
 */
package com.melrerel.mc

import android.content.SharedPreferences
import com.melrerel.mc.net.IReportService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Description : 组件实例
 */
internal class IReportServiceBinding(private val app: App) :
    Function1<NoArgSimpleBindingKodein<*>, IReportService> {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): IReportService {
        // A SharedPreferences binding must exist.
        val preferences = receiver.instance<SharedPreferences>()
        // The App is the one held since this binding was constructed.
        return IReportService.invoke(app, preferences)
    }
}
