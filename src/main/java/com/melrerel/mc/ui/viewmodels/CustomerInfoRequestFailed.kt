/*
 * A request-level failure gives the same result as CustomerInfoFailed: refresh ends and the error
 * view shows, with the code and message unused.
 */
package com.melrerel.mc.ui.viewmodels

internal class CustomerInfoRequestFailed(private val parent: CustomerInfoResponse) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        this.parent.viewModel.view.endRefresh()
        this.parent.viewModel.view.showErrorView()
    }
}
