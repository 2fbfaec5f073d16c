package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.NewsDetailViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The fragment acts as ViewModelStoreOwner, so a stored NewsDetailViewModel is returned and
 * create() is skipped.
 */
val newsDetailViewModelProvider: (NoArgSimpleBindingKodein<Fragment>) -> NewsDetailViewModel = {
    ViewModelProvider(it.context, object : ViewModelProvider.Factory {
        override fun <U : ViewModel?> create(modelClass: Class<U>): U {
            // modelClass is never checked; the cast holds only while get() requests
            // NewsDetailViewModel.
            @Suppress("UNCHECKED_CAST")
            return NewsDetailViewModel(it.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U

        }
    }
    ).get(NewsDetailViewModel::class.java)
}
