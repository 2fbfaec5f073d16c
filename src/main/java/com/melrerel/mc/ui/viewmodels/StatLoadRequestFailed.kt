/*
 * Ends the view's refresh when the statistics request fails with a code; code and message are
 * unused.
 */
package com.melrerel.mc.ui.viewmodels

class StatLoadRequestFailed(val handler: StatLoadResponse) :
    (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        handler.viewModel.view.endRefresh()
    }
}
