/*
 * Resolves UploadFileViewModel through the FragmentActivity's own ViewModelProvider, handing it a
 * Kodein-backed factory, so the instance is kept in that activity's ViewModel store.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.UploadFileViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object EditCardModelUploadFileCreator : (NoArgSimpleBindingKodein<out FragmentActivity>) -> UploadFileViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<out FragmentActivity>): UploadFileViewModel {
        val contextObj = binding.context
        val factory = EditCardModelUploadFileFactory(binding)
        val generator = ViewModelProvider(contextObj, factory)
        // Returns the instance already stored for this activity if present; the factory runs only
        // when none exists.
        return generator.get(UploadFileViewModel::class.java)
    }
}
