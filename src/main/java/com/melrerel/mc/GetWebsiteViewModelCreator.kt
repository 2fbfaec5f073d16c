/*
 * Builds a GetWebsiteViewModel for a Kodein binding whose context is a FragmentActivity. It takes
 * the model's single constructor argument from the same Kodein container.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Creates the view model through the activity's ViewModelProvider so it lives in the activity's store.
internal object GetWebsiteViewModelCreator :
    (NoArgSimpleBindingKodein<out FragmentActivity>) -> GetWebsiteViewModel {

    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>) =
        ViewModelProvider(
            kodein.context,
            object : ViewModelProvider.Factory {
                // modelClass is ignored and a GetWebsiteViewModel is always returned. The
                // unchecked cast matches only because get below asks for exactly that class.
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    return GetWebsiteViewModel(kodein.instance()) as U
                }
            }
        ).get(GetWebsiteViewModel::class.java)
}
