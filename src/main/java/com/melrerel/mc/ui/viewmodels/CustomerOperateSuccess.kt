/*
 * Success handler for the operation-record load: it stops the refresh and passes the page to
 * handleOperationAndPostValue. The page may be null, and it goes along with the isRefresh flag of
 * the parent OperateLoadResponse.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class CustomerOperateSuccess(private val parent: OperateLoadResponse) : Function1<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>, Unit> {
    override fun invoke(it: CloudResponseEntity<List<CustomerDetailFollowOrOperation>>) {
        this.parent.viewModel.view.endRefresh()
        this.parent.viewModel.handleOperationAndPostValue(this.parent.isRefresh, it.data)
    }
}
