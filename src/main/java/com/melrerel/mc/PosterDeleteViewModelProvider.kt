/*
 * Returns the PosterDeleteViewModel scoped to the FragmentActivity held as the Kodein binding
 * context.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.PosterDeleteViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * 为 PosterDeleteViewModel 定制的依赖注入
 */
internal object PosterDeleteViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> PosterDeleteViewModel {
    /**
     * Later calls for the same activity get the stored model, so the factory only builds it once.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): PosterDeleteViewModel {
        return ViewModelProvider(kodein.context, PosterDeleteViewModelFactory(kodein))[PosterDeleteViewModel::class.java]
    }
}
