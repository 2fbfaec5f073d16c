/*
 * Registers the success callback and both failure callbacks on one visitor trend response, giving
 * each a reference to this object for the view model and isRefresh. Success ends the refresh and
 * hands the list to handleTrendAndPostValue, and both failures go to handleLoadMoreFail.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerVisitorTrend
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

class TrendLoadResponse(
    val viewModel: CustomerDetailViewModel,
    val isRefresh: Boolean
) :
    (CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerVisitorTrend>>>) -> Unit {
    /**
     * 加载客户访客动态
     */
    override fun invoke(response: CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerVisitorTrend>>>) {
        response.onSuccess(TrendLoadSuccess(this))
        response.onRequestFailed(TrendLoadRequestFailed(this))
        response.onFailed(TrendLoadFailed(this))
    }
}
