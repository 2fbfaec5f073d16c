/*
 * Builds an UploadFileViewModel for Android's ViewModelProvider, fetching its CloudRepository from
 * the Kodein binding context the factory was constructed with.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class VideoPreviewViewModelFactory(private val kodein:NoArgSimpleBindingKodein<*>): ViewModelProvider.Factory {


    /**
     * modelClass is not read, so the cast returns an UploadFileViewModel for whatever class is
     * requested, matching the single get call in VideoPreviewViewModelProvider.
     */
    @Suppress("UNCHECKED_CAST")
    override  fun <U : ViewModel> create(modelClass: Class<U>): U =
        UploadFileViewModel(kodein.dkodein.Instance(
            TT(VideoPreviewCloudRepositoryType()), null)) as U

}
