/*
 * Builds PosterDetailViewModel for a ViewModelProvider, injecting one dependency resolved from the
 * Kodein binding context.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.PosterDetailViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class PosterDetailViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always returns a PosterDetailViewModel; the dependency is fetched
     * untagged by the type that PosterDetailCloudRepositoryRef captures.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = PosterDetailViewModel(kodein.dkodein.Instance(TT(PosterDetailCloudRepositoryRef()), null)) as T
}
