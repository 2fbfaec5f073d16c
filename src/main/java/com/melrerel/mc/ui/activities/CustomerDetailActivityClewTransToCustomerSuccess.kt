/*
 * On success, sets isHasClewTrans, calls updateTopStyle with true and passes the captured phone
 * number to updateRemarkMobiles. The response body is never read.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class CustomerDetailActivityClewTransToCustomerSuccess(
    private val activity: CustomerDetailActivity,
    private val phoneNumber: String
) : (CloudResponseEntity<String>) -> Unit {

    override fun invoke(
        it: CloudResponseEntity<String>
    ) {
        activity.apply {
            this.isHasClewTrans = true
            updateTopStyle(true)
            updateRemarkMobiles(phoneNumber)
        }
    }
}
