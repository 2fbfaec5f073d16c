/*
 * Supplies ShortUrlViewModel to an activity-scoped Kodein binding, with a CloudRepository from the
 * container as its only dependency.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object ShortUrlViewModelCreator : (NoArgSimpleBindingKodein<out FragmentActivity>) -> ShortUrlViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>) =
            ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
                // ViewModelProvider.get calls this only when the activity's store has no
                // ShortUrlViewModel yet. Later requests return the stored instance without calling
                // it again.
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    return ShortUrlViewModel(
                            kodein.instance<CloudRepository>()
                    ) as U
                }
            }).get(ShortUrlViewModel::class.java)
}
