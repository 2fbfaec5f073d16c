/*
 * Turns a successful customer-id response into Empty or Success on getCustomeridLiveData.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.CloudResult
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

/**
 * 获取客户ID
 */
internal class GetCustomerIdSuccess(private val block: GetCustomerIdBlock) :
    (CloudResponseEntity<String>) -> Unit {

    override fun invoke(it: CloudResponseEntity<String>) {
        // Null, empty or whitespace-only data, e.g. "  ", yields Empty, so observers never get a
        // blank id.
        if (it.data.isNullOrBlank()){
            block.viewModel.getCustomeridLiveData.value = CloudResult.Empty()
        }else {
            block.viewModel.getCustomeridLiveData.value = CloudResult.Success(it.data!!)
        }
    }

}
