/*
 * Builds a NewsListViewModel when Android's ViewModelProvider asks for one. Its CloudRepository
 * comes from the Kodein binding context passed to the constructor.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.NewsListViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class NewsListViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>): ViewModelProvider.Factory {
    /**
     * Returns a NewsListViewModel whatever modelClass names, cast unchecked to U; the lookup
     * passes a null tag.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return NewsListViewModel(kodein.dkodein.Instance(
            TT(NewsListCloudRepositoryRef()), null)) as U
    }
}
