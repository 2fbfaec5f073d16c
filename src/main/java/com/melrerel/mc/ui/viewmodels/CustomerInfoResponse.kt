/*
 * Connects the customer info request, whose payload is a map of strings to strings, to its success
 * handler. It also connects two failure handlers, and both of them end the refresh and show the
 * error view.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class CustomerInfoResponse(val viewModel: CustomerDetailViewModel) : Function1<CloudLiveData.CloudResponse<CloudResponseEntity<Map<String, String>>>, Unit> {
    override fun invoke(cloudResponse: CloudLiveData.CloudResponse<CloudResponseEntity<Map<String, String>>>) {
        cloudResponse.onSuccess(CustomerInfoSuccess(this))
        cloudResponse.onFailed(CustomerInfoFailed(this))
        cloudResponse.onRequestFailed(CustomerInfoRequestFailed(this))
    }
}
