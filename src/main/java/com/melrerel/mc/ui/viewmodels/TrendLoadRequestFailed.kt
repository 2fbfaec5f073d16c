/*
 * Reacts to a trend request that fails with a code the same way as the message-only failure,
 * leaving the code and message unused.
 */
package com.melrerel.mc.ui.viewmodels

class TrendLoadRequestFailed(val handler: TrendLoadResponse) :
    (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        handler.viewModel.handleLoadMoreFail(
            handler.viewModel.visitorTrendLiveData,
            handler.isRefresh
        )
    }
}
