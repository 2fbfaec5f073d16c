/*
 * When the customer info load fails, the refresh indicator stops and then the error view is shown.
 */
package com.melrerel.mc.ui.viewmodels

internal class CustomerInfoFailed(private val parent: CustomerInfoResponse) : Function1<String, Unit> {
    override fun invoke(it: String) {
        this.parent.viewModel.view.endRefresh()
        this.parent.viewModel.view.showErrorView()
    }
}
