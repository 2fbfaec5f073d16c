/*
 * Wires one follow-list load result to its three outcome callbacks, each built with this object so
 * it can reach the view model and the isRefresh flag. Success goes to CustomerOperateSuccess,
 * while a coded request failure and a message-only failure both end in handleLoadMoreFail.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

class OperateLoadResponse(
    val viewModel: CustomerDetailViewModel,
    val isRefresh: Boolean
) :
    (CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>>) -> Unit {
    /**
     * 加载客户跟进列表
     */
    override fun invoke(response: CloudLiveData.CloudResponse<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>>) {
        // The isRefresh each callback reads is the value fixed when this handler was built, not
        // one read at response time.
        response.onSuccess(CustomerOperateSuccess(this))
        response.onRequestFailed(OperateLoadRequestFailed(this))
        response.onFailed(OperateLoadFailed(this))
    }
}
