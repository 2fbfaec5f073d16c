/*
 * Handles a transport-level failure of the auto label request. It stops the view's refresh
 * indicator and logs the code and message under the view model's tag.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.module_common.extensions.logd

internal class CustomerContentLabelRequestFailed(private val parent: CustomerContentLabelResponse) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        this.parent.viewModel.view.endRefresh()
        logd(this.parent.viewModel.tag, "load auto label request failed code:$code message:$message")
    }
}
