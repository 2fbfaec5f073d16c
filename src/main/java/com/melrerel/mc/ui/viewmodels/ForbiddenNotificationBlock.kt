/*
 * Dispatches a notification-blocking response: success toggles shield and black list, business
 * failure is logged, request failure is toasted.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class ForbiddenNotificationBlock(
    val viewModel: CustomerDetailViewModel,
    val unionId: String?,
    val customerId: String
) : (CloudLiveData.CloudResponse<CloudResponseEntity<Any>>) -> Unit {
    override fun invoke(response: CloudLiveData.CloudResponse<CloudResponseEntity<Any>>) {
        response.onSuccess(ForbiddenNotificationSuccess(this))
        response.onFailed(ForbiddenNotificationFailed(this))
        response.onRequestFailed(ForbiddenNotificationRequestFailed)
    }
}
