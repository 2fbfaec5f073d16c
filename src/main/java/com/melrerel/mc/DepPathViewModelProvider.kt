/*
 * Resolves DepPathViewModel for a Kodein binding. It takes the FragmentActivity from the binding
 * context and hands ViewModelProvider a DepPathViewModelFactory built from that same binding.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.DepPathViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DepPathViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> DepPathViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): DepPathViewModel {
        val context = kodein.context
        val factory = DepPathViewModelFactory(kodein)
        // ViewModelProvider returns the instance already held in the activity's ViewModelStore, so
        // the factory runs only when none exists yet.
        return ViewModelProvider(context, factory).get(DepPathViewModel::class.java)
    }

}
