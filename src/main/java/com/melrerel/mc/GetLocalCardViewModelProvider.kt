package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * 为 GetLocalCardViewModel 定制的依赖注入
 * Scoped to the activity in binding.context: repeat calls return its stored instance, building
 * only the first.
 */
internal object GetLocalCardViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> GetLocalCardViewModel {
    /**
     * Reuses the instance stored for this activity; the factory built here only runs on the first
     * request.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): GetLocalCardViewModel {
        return ViewModelProvider(kodein.context, GetLocalCardViewModelFactory(kodein))[GetLocalCardViewModel::class.java]
    }
}
