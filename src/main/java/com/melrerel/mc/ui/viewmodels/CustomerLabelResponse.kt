/*
 * Registers the handlers for the customer label request. Unlike the info and field requests, both
 * failure paths here only end the refresh and do not show the error view.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class CustomerLabelResponse(val viewModel: CustomerDetailViewModel) : Function1<CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerInfoLabel>>>, Unit> {
    override fun invoke(cloudResponse: CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerInfoLabel>>>) {
        cloudResponse.onSuccess(CustomerLabelSuccess(this))
        cloudResponse.onFailed(CustomerLabelFailed(this))
        cloudResponse.onRequestFailed(CustomerLabelRequestFailed(this))
    }
}
