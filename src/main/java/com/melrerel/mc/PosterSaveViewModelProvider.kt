/*
 * Returns the PosterSaveViewModel kept in the store of the binding's FragmentActivity.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.PosterSaveViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * 为 PosterSaveViewModel 定制的依赖注入
 */
internal object PosterSaveViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> PosterSaveViewModel {
    /**
     * The factory made here runs only on the first request per activity; repeat calls return the
     * stored model.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): PosterSaveViewModel {
        return ViewModelProvider(kodein.context, PosterSaveViewModelFactory(kodein))[PosterSaveViewModel::class.java]
    }
}
