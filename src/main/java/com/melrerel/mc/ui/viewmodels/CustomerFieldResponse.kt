/*
 * Connects the three outcomes of the customer field request to handlers that each keep this object
 * so they can reach the view model. Success stores the fields, and both kinds of failure show the
 * error view.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class CustomerFieldResponse(val viewModel: CustomerDetailViewModel) : Function1<CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerField>>>, Unit> {
    override fun invoke(cloudResponse: CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerField>>>) {
        cloudResponse.onSuccess(CustomerFieldSuccess(this))
        cloudResponse.onFailed(CustomerFieldFailed(this))
        cloudResponse.onRequestFailed(CustomerFieldRequestFailed(this))
    }
}
