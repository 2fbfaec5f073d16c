/*
 * Shows the load-failed state on the cevDetail layout when loading fails outright. The message is
 * ignored, matching the code-error handler.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.R
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout

internal class CustomerDetailActivityLoadAllDataFailed(
    private val activity: CustomerDetailActivity
) : (String) -> Unit {

    override fun invoke(it: String) {
        activity.findViewById<CloudStatusConstraintLayout>(R.id.cevDetail).showLoadingFailed()
    }
}
