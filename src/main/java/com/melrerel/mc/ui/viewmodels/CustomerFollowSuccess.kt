/*
 * On success, stops the refresh indicator first. It then passes the page of follow records to
 * handleFollowAndPostValue along with isRefresh, even when that page is null.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class CustomerFollowSuccess(private val parent: CustomerFollowResponse) : Function1<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>, Unit> {
    override fun invoke(it: CloudResponseEntity<List<CustomerDetailFollowOrOperation>>) {
        this.parent.viewModel.view.endRefresh()
        this.parent.viewModel.handleFollowAndPostValue(this.parent.isRefresh, it.data)
    }
}
