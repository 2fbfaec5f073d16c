/*
 * Dispatches an add-follow-record response to its success, business-failure and request-failure
 * handlers.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class AddFollowRecordBlock(
    val viewModel: CustomerDetailViewModel, val content: String
) : (CloudLiveData.CloudResponse<CloudResponseEntity<String>>) -> Unit {
    override fun invoke(response: CloudLiveData.CloudResponse<CloudResponseEntity<String>>) {
        // Passing this lets the success handler read the view model and the entered content.
        response.onSuccess(AddFollowRecordSuccess(this))
        response.onFailed(AddFollowRecordFailed)
        response.onRequestFailed(AddFollowRecordRequestFailed)
    }
}
