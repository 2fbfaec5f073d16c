/*
 * Registers the success handler and both failure handlers for one page of follow records.
 * isRefresh travels with this object, so every handler can tell a refresh from a load-more.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

/**
 * isRefresh is fixed when the object is built, and all three handlers read that same value.
 */
internal class CustomerFollowResponse(val viewModel: CustomerDetailViewModel, val isRefresh: Boolean) : Function1<CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>>, Unit> {
    override fun invoke(cloudResponse: CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>>) {
        cloudResponse.onSuccess(CustomerFollowSuccess(this))
        cloudResponse.onRequestFailed(CustomerFollowRequestFailed(this))
        cloudResponse.onFailed(CustomerFollowFailed(this))
    }
}
