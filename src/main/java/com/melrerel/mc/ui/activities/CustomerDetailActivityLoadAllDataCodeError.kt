/*
 * Shows the load-failed state on the cevDetail status layout for an error code. Code and message
 * are ignored, so every code gives the same screen.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.R
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout

internal class CustomerDetailActivityLoadAllDataCodeError(
    private val activity: CustomerDetailActivity
) : (Int, String) -> Unit {

    override fun invoke(code: Int, message: String) {
        activity.findViewById<CloudStatusConstraintLayout>(R.id.cevDetail).showLoadingFailed()
    }
}
