/*
 * Holds two Kodein providers for news screens: one keyed to a fragment yields NewsDetailViewModel
 * with a CloudRepository, the other keyed to an activity yields SingleNewsDetailViewModel through
 * KotlinViewModelProvider.of. Both leave dependency lookup to the container passed in at call
 * time.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.NewsDetailViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.melrerel.mc.ui.viewmodels.SingleNewsDetailViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.generic.instance

val newsDetailViewModelProvider: (NoArgSimpleBindingKodein<Fragment>) -> NewsDetailViewModel = {
    ViewModelProvider(it.context, object : ViewModelProvider.Factory {
        // Only the first get for this fragment reaches create, and it returns NewsDetailViewModel
        // whatever class was requested.
        override fun <U : ViewModel?> create(modelClass: Class<U>): U {
            @Suppress("UNCHECKED_CAST")
            return NewsDetailViewModel(it.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U

        }
    }
    ).get(NewsDetailViewModel::class.java)
}

//用于获取SingleNewsDetailViewModel的provider
internal object NewsDetailViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> SingleNewsDetailViewModel {
    //invoke 函数通过activity的context和工厂得到ViewModel
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): SingleNewsDetailViewModel = KotlinViewModelProvider.of(kodein.context) {
        // Needs a LifecycleOwner bound under the tag "newsDetail" plus an untagged
        // CloudRepository; a missing binding makes the Kodein lookup throw.
        SingleNewsDetailViewModel(kodein.dkodein.instance<LifecycleOwner>("newsDetail"), kodein.dkodein.instance<CloudRepository>())
    }
}
