/*
 * Ends the view's refresh when the statistics load fails, ignoring the message.
 */
package com.melrerel.mc.ui.viewmodels

class StatLoadFailed(val handler: StatLoadResponse) :
    (String) -> Unit {
    override fun invoke(it: String) {
        handler.viewModel.view.endRefresh()
    }
}
