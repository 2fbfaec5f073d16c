/*
 * Constructs FilterCustomerViewModel when ViewModelProvider has none stored. It pulls the view and
 * the remote data source from the Kodein context that the creator passes in.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.FilterCustomerViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class FilterCustomerActivityViewModelFactory(val kodein: NoArgSimpleBindingKodein<*>) :
    ViewModelProvider.Factory {
    /**
     * modelClass is not checked: every call builds a new FilterCustomerViewModel and casts it to
     * VM unchecked.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // Both dependencies resolve here, in constructor order.
        return FilterCustomerViewModel(
            kodein.dkodein.Instance(
                TT(FilterCustomerActivityViewRef()),
                null
            ),
            kodein.dkodein.Instance(
                TT(FilterCustomerActivityRemoteSourceRef()),
                null
            )
        ) as VM
    }

}
