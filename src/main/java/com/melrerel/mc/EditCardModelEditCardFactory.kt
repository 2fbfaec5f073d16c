/*
 * Supplies EditCardViewModel instances to ViewModelProvider, taking the constructor's repository
 * from the binding's Kodein context.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.EditCardViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * kodein is the creator's binding context; its dkodein resolves directly and throws if no matching
 * binding exists.
 */
class EditCardModelEditCardFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // Resolved on each create call.
        val instance = kodein.dkodein.Instance(TT(EditCardModelEditCardRepositoryType()), null)
        return EditCardViewModel(instance) as U
    }
}
