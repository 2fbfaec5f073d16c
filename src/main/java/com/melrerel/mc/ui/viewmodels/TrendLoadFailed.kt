/*
 * Reacts to a failed visitor trend load by passing the trend live data and the owning request's
 * refresh flag to handleLoadMoreFail; the message is unused.
 */
package com.melrerel.mc.ui.viewmodels

class TrendLoadFailed(val handler: TrendLoadResponse) :
    (String) -> Unit {
    override fun invoke(it: String) {
        handler.viewModel.handleLoadMoreFail(
            handler.viewModel.visitorTrendLiveData,
            handler.isRefresh
        )
    }
}
