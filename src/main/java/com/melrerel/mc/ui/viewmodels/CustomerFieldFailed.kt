/*
 * When the customer field response fails, the screen switches to the error view.
 */
package com.melrerel.mc.ui.viewmodels

internal class CustomerFieldFailed(private val parent: CustomerFieldResponse) : Function1<String, Unit> {
    override fun invoke(it: String) {
        this.parent.viewModel.view.showErrorView()
    }
}
