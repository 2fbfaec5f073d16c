/*
 * Handles the result of a request to turn a clue into a customer. It first hides the loading
 * indicator, then hands the response one handler for each outcome: success, plain failure, coded
 * request failure, and coded failure with data.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class CustomerDetailActivityClewTransToCustomer(
    private val activity: CustomerDetailActivity,
    private val phoneNumber: String
) : (CloudLiveData.CloudResponse<CloudResponseEntity<String>>) -> Unit {

    override fun invoke(
        it: CloudLiveData.CloudResponse<CloudResponseEntity<String>>
    ) {
        // Runs before any outcome handler, so the loading indicator is hidden whatever the result.
        activity.dismissLoading()
        // Only the success handler needs the phone number.
        it.onSuccess(CustomerDetailActivityClewTransToCustomerSuccess(activity, phoneNumber))
        it.onFailed(CustomerDetailActivityClewTransToCustomerFailed(activity))
        it.onRequestFailed(
            CustomerDetailActivityClewTransToCustomerRequestFailed(
                activity
            )
        )
        it.onRequestFailedWithData(
            CustomerDetailActivityClewTransToCustomerRequestFailedWithData(
                activity
            )
        )
    }
}
