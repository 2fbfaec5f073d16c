/*
 * Dispatches a customer-id response so each outcome becomes a CloudResult on the view model's
 * getCustomeridLiveData: Success or Empty, Failed, or CodeError; each handler reaches the view
 * model through this block.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class GetCustomerIdBlock(
    val viewModel: CustomerDetailViewModel
) : (CloudLiveData.CloudResponse<CloudResponseEntity<String>>) -> Unit {
    override fun invoke(response: CloudLiveData.CloudResponse<CloudResponseEntity<String>>) {
        response.onSuccess(GetCustomerIdSuccess(this))
        response.onFailed(GetCustomerIdFailed(this))
        response.onRequestFailed(GetCustomerIdRequestFailed(this))
    }
}
