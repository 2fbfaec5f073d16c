/*
 * Returns the PosterDetailViewModel scoped to the FragmentActivity held as the Kodein binding
 * context.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.PosterDetailViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * 为 PosterDetailViewModel 定制的依赖注入
 */
internal object PosterDetailViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> PosterDetailViewModel {
    /**
     * The PosterDetailViewModelFactory is given the same binding and consulted only when the
     * activity's store has no model yet.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): PosterDetailViewModel {
        return ViewModelProvider(kodein.context, PosterDetailViewModelFactory(kodein))[PosterDetailViewModel::class.java]
    }
}
