/*
 * Builds a MainViewModule for a FragmentActivity context when a Kodein no-arg binding is resolved.
 * Construction goes to KotlinViewModelProvider as a lambda that needs the Application bound in the
 * container.
 */
package com.melrerel.mc

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.MainViewModule
import com.melrerel.module_common.di.KotlinViewModelProvider
import com.melrerel.module_common.extensions.log
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object MainViewModuleCreator : (NoArgSimpleBindingKodein<out FragmentActivity>) -> MainViewModule {
    override fun invoke(binding: NoArgSimpleBindingKodein<out FragmentActivity>): MainViewModule {
        "mainModule".log("main module bind MainViewModule")
        // binding.context is the FragmentActivity the binding was resolved for, and the view model
        // is requested against it.
        return KotlinViewModelProvider.of<MainViewModule>(binding.context) {
                "mainModule factory".log("main module bind MainViewModule")
                MainViewModule(binding.instance<Application>())
            }
    }

}
