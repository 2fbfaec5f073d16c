/*
 * When the customer label load fails, only the refresh indicator stops and no error view is shown.
 */
package com.melrerel.mc.ui.viewmodels

internal class CustomerLabelFailed(private val parent: CustomerLabelResponse) : Function1<String, Unit> {
    override fun invoke(it: String) {
        this.parent.viewModel.view.endRefresh()
    }
}
