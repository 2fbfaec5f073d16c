/*
 * On success, shows the content view, stores the returned customer id on the activity and asks the
 * view model to load all data for it.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.R
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout

internal class CustomerDetailActivityLoadAllDataSuccess(
    private val activity: CustomerDetailActivity
) : (String) -> Unit {

    override fun invoke(customerId: String) {
        activity.findViewById<CloudStatusConstraintLayout>(R.id.cevDetail).showContentView()
        // The id is stored before the load starts, so the activity already holds the id that is
        // being loaded.
        activity.customerId = customerId
        activity.vm.loadAllData(customerId, activity.salesId)
    }
}
