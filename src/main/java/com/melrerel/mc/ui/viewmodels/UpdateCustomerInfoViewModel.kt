/*
 * Sends a single customer field update through RemoteCloudDataSource and returns the resulting
 * CloudLiveData for the caller to observe.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

class UpdateCustomerInfoViewModel(val repository: RemoteCloudDataSource) : ViewModel() {

    fun updateFieldValue(
        fieldId: Int,
        fieldValue: Any,
        fieldType: Int,
        customerId: String,
        followContent: String
    ): CloudLiveData<CloudResponseEntity<Any>> {
        // fieldId and fieldType are sent as strings, while fieldValue keeps its given type.
        // followContent goes in the same request.
        val params = mutableMapOf<String, Any>().apply {
            put("customerId", customerId)
            put("fieldId", fieldId.toString())
            put("fieldValue", fieldValue)
            put("fieldType", fieldType.toString())
            put("followContent", followContent)
        }

        return repository.updateCustomerInfo(params)
    }

}
