/*
 * When the customer field request itself fails, the error view is shown and the code and message
 * are not used.
 */
package com.melrerel.mc.ui.viewmodels

internal class CustomerFieldRequestFailed(private val parent: CustomerFieldResponse) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        this.parent.viewModel.view.showErrorView()
    }
}
