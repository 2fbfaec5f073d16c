/*
 * Builds a VideoListViewModel when Android's ViewModelProvider asks for one. Its CloudRepository
 * comes from the Kodein binding context passed to the constructor.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.VideoListViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class VideoListViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>): ViewModelProvider.Factory {
    /**
     * Returns a VideoListViewModel whatever modelClass names, cast unchecked to U; the repository
     * lookup passes a null tag.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return VideoListViewModel(kodein.dkodein.Instance(
            TT(VideoListCloudRepositoryRef()), null)) as U
    }
}
