package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.ui.view.iview.IFilterCustomerView
import com.melrerel.mc.ui.viewmodels.FilterCustomerViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class FilterCustomerActivityViewModelFactory(val kodein: NoArgSimpleBindingKodein<*>) :
    ViewModelProvider.Factory {
    /**
     * modelClass is never checked and the result is always a FilterCustomerViewModel, so request
     * only that class.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // The binding kodein must be DKodeinAware or the cast throws. Both dependencies resolve
        // here, in constructor order.
        return FilterCustomerViewModel(
            (((kodein) as DKodeinAware).dkodein.Instance(
                TT(FilterCustomerActivityViewRef()),
                null
            ) as IFilterCustomerView),
            (((kodein) as DKodeinAware).dkodein.Instance(
                TT(FilterCustomerActivityRemoteSourceRef()),
                null
            ) as RemoteCloudDataSource)
        ) as VM
    }

}
