/*
 * Gives a Kodein binding the GetWebsiteViewModel kept in the store of the binding's
 * FragmentActivity.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * 为 GetWebsiteViewModel 定制的依赖注入
 */
internal object GetWebsiteViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> GetWebsiteViewModel {
    /**
     * A fresh factory is made on every call but used only when that activity has no stored
     * instance.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): GetWebsiteViewModel {
        return ViewModelProvider(kodein.context, GetWebsiteViewModelFactory(kodein))[GetWebsiteViewModel::class.java]
    }
}
