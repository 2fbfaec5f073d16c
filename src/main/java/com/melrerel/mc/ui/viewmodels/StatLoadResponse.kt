/*
 * Registers the success callback and both failure callbacks on one statistics response, passing
 * itself so they can reach the view model. Every outcome calls endRefresh, and only success also
 * stores data in customerStat.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerDetailStatus
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

class StatLoadResponse(val viewModel: CustomerDetailViewModel) :
    (CloudLiveData.CloudResponse<CloudResponseEntity<CustomerDetailStatus>>) -> Unit {
    /**
     * 加载客户统计数据
     */
    override fun invoke(response: CloudLiveData.CloudResponse<CloudResponseEntity<CustomerDetailStatus>>) {
        response.onSuccess(StatLoadSuccess(this))
        response.onRequestFailed(StatLoadRequestFailed(this))
        response.onFailed(StatLoadFailed(this))
    }
}
