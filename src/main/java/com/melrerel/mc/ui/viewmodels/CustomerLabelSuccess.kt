/*
 * Ends the refresh and passes the label list straight to handleCustomerLabel. There is no null
 * check here, so a null list reaches that method.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class CustomerLabelSuccess(private val parent: CustomerLabelResponse) : Function1<CloudResponseEntity<List<CustomerInfoLabel>>, Unit> {
    override fun invoke(it: CloudResponseEntity<List<CustomerInfoLabel>>) {
        this.parent.viewModel.view.endRefresh()
        this.parent.viewModel.handleCustomerLabel(it.data)
    }
}
