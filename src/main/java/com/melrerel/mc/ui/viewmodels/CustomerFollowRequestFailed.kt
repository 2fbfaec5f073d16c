/*
 * Request-level failures of the follow-record load take the same handleLoadMoreFail path as
 * ordinary failures, and the code and message are ignored.
 */
package com.melrerel.mc.ui.viewmodels

internal class CustomerFollowRequestFailed(private val parent: CustomerFollowResponse) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        this.parent.viewModel.handleLoadMoreFail(this.parent.viewModel.visitorTrendLiveData, this.parent.isRefresh)
    }
}
