/*
 * Resolves EventViewModel through the Fragment's own ViewModelProvider, so the instance is kept in
 * the fragment's ViewModel store rather than the activity's.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.EventViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object EventFragmentModelViewModelCreator : (NoArgSimpleBindingKodein<out Fragment>) -> EventViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<out Fragment>): EventViewModel {
        val contextObj = binding.context
        val factory = EventFragmentModelViewModelFactory(binding)
        val generator = ViewModelProvider(contextObj, factory)
        // Returns the instance already stored for this fragment if present; the factory runs only
        // when none exists.
        return generator.get(EventViewModel::class.java)
    }
}
