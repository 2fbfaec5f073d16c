/*
 * Provides the creator that the scoped Kodein Singleton runs, turning the binding context's
 * FragmentActivity into its UploadFileViewModel.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

 internal object VideoPreviewViewModelProvider: (NoArgSimpleBindingKodein<out FragmentActivity>) -> UploadFileViewModel {
    /**
     * ViewModelProvider keeps view models in the activity's ViewModelStore, so later calls for one
     * activity reuse the stored instance and the factory runs only the first time.
     */
    override  fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): UploadFileViewModel =
        ViewModelProvider(kodein.context, VideoPreviewViewModelFactory(
            kodein
        )).get(UploadFileViewModel::class.java)
}
