/*
 * Gets the activity's AddCaseViewModel from its ViewModelStore, so one instance survives
 * configuration changes; the factory runs only when none is stored.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.AddCaseViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CaseCreateActivityViewModelAddCaseProvider: (NoArgSimpleBindingKodein<FragmentActivity>) -> AddCaseViewModel by {
    ViewModelProvider(it.context, CaseCreateActivityViewModelAddCaseFactory(it)).get(AddCaseViewModel::class.java)
}
