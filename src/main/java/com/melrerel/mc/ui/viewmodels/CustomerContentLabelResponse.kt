/*
 * Attaches the success, failure and request-failure handlers for the customer auto label response.
 * Each handler gets this object as its parent, which is how it reaches the view model and its
 * view.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.modules.CustomerAutoLabel

/**
 * viewModel is public so the handlers built below can reach the view and tag through their parent
 * reference.
 */
internal class CustomerContentLabelResponse(val viewModel: CustomerDetailViewModel) : Function1<CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerAutoLabel>>>, Unit> {
    override fun invoke(cloudResponse: CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerAutoLabel>>>) {
        cloudResponse.onSuccess(LoadCustomerContentLabelSuccess(this))
        cloudResponse.onFailed(LoadCustomerContentLabelFailed(this))
        cloudResponse.onRequestFailed(CustomerContentLabelRequestFailed(this))
    }
}
