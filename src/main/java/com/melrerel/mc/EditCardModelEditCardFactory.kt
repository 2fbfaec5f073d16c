package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.EditCardViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class EditCardModelEditCardFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // Resolved on each create call, and the cast throws unless the binding is DKodeinAware.
        val instance = (kodein as DKodeinAware).dkodein.Instance(TT(EditCardModelEditCardRepositoryType()), null) as CloudRepository
        // modelClass is not consulted; this always builds EditCardViewModel.
        return EditCardViewModel(instance) as U
    }
}
