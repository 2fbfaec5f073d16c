/*
 * Reacts to a failed follow-list load by passing the visitor trend live data and the owning
 * request's refresh flag to handleLoadMoreFail; the message is ignored.
 */
package com.melrerel.mc.ui.viewmodels

class OperateLoadFailed(val handler: OperateLoadResponse) :
    (String) -> Unit {
    override fun invoke(it: String) {
        handler.viewModel.handleLoadMoreFail(
            handler.viewModel.visitorTrendLiveData,
            handler.isRefresh
        )
    }
}
