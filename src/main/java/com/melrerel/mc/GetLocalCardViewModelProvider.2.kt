package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Scoped to the activity in binding.context: repeat calls return its stored instance, building
 * only the first.
 */
internal object GetLocalCardViewModelProvider: (NoArgSimpleBindingKodein<FragmentActivity>) -> GetLocalCardViewModel {
    override fun invoke(
        binding: NoArgSimpleBindingKodein<FragmentActivity>
    ): GetLocalCardViewModel = ViewModelProvider(
        binding.context,
        GetLocalCardViewModelFactory(binding)
    ).get(GetLocalCardViewModel::class.java)
}
