/*
 * Reacts to a follow-list request that fails with a code the same way as the message-only failure;
 * both code and message go unused.
 */
package com.melrerel.mc.ui.viewmodels

class OperateLoadRequestFailed(val handler: OperateLoadResponse) :
    (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        handler.viewModel.handleLoadMoreFail(
            handler.viewModel.visitorTrendLiveData,
            handler.isRefresh
        )
    }
}
