/*
 * Observes the load result and registers a handler for each outcome: success, empty, error code
 * and failure. Each change builds fresh handlers that hold the activity, except the shared empty
 * one.
 */
package com.melrerel.mc.ui.activities

import androidx.lifecycle.Observer
import com.melrerel.mc.CloudResult

internal class CustomerDetailActivityLoadAllDataObserver<T>(
    private val activity: CustomerDetailActivity
) : Observer<CloudResult<String>> {

    override fun onChanged(
        result: CloudResult<String>
    ) {
        result.onSuccess(CustomerDetailActivityLoadAllDataSuccess(activity))
        result.onEmpty(CustomerDetailActivityLoadAllDataEmpty)
        result.onCodeError(CustomerDetailActivityLoadAllDataCodeError(activity))
        result.onFailed(CustomerDetailActivityLoadAllDataFailed(activity))
    }
}
