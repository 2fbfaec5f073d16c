/*
 * Holds the three type tokens and the Fragment-context creator behind FilesViewModel; the creator
 * hands the fragment and a FilesViewModel-building lambda to KotlinViewModelProvider.of.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import com.melrerel.mc.ui.viewmodels.FilesViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Type tokens and creator of FilesModuleInit.
class FilesModuleBindRef : TypeReference<FilesViewModel>()
class FilesModuleScopeRef : TypeReference<Fragment>()
class FilesModuleSingletonRef : TypeReference<FilesViewModel>()

internal object FilesModuleCreator : (NoArgSimpleBindingKodein<out Fragment>) -> FilesViewModel {
    /**
     * instance() gets its type from FilesViewModel's constructor parameter and resolves it from
     * the binding's container.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<out Fragment>): FilesViewModel =
        KotlinViewModelProvider.of(binding.context) { FilesViewModel(binding.instance()) }
}
