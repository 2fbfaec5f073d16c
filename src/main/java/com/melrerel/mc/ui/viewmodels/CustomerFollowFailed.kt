/*
 * When the follow-record load fails, visitorTrendLiveData and the parent's isRefresh flag are
 * passed to handleLoadMoreFail.
 */
package com.melrerel.mc.ui.viewmodels

internal class CustomerFollowFailed(private val parent: CustomerFollowResponse) : Function1<String, Unit> {
    override fun invoke(it: String) {
        this.parent.viewModel.handleLoadMoreFail(this.parent.viewModel.visitorTrendLiveData, this.parent.isRefresh)
    }
}
