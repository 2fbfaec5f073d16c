/*
 * A request-level failure of the label load also just ends the refresh, and the code and message
 * are ignored.
 */
package com.melrerel.mc.ui.viewmodels

internal class CustomerLabelRequestFailed(private val parent: CustomerLabelResponse) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        this.parent.viewModel.view.endRefresh()
    }
}
