/*
 * Gets the activity's UploadFileViewModel from its ViewModelStore, so one instance survives
 * configuration changes; the factory runs only when none is stored.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CaseCreateActivityViewModelUploadFileProvider: (NoArgSimpleBindingKodein<FragmentActivity>) -> UploadFileViewModel by {
    ViewModelProvider(it.context, CaseCreateActivityViewModelUploadFileFactory(it)).get(UploadFileViewModel::class.java)
}
