/*
 * On a successful statistics load, ends the view's refresh and publishes the response's data to
 * customerStat.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerDetailStatus
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

class StatLoadSuccess(val handler: StatLoadResponse) :
    (CloudResponseEntity<CustomerDetailStatus>) -> Unit {
    override fun invoke(it: CloudResponseEntity<CustomerDetailStatus>) {
        handler.viewModel.view.endRefresh()
        // The new data replaces the previous statistics value rather than merging with it.
        handler.viewModel.customerStat.value = it.data
    }
}
