/*
 * On label load failure, ends the view's refresh and logs under the view model's tag.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.module_common.extensions.log

internal class LoadCustomerContentLabelFailed(
    private val block: CustomerContentLabelResponse
) : (String) -> Unit {
    override fun invoke(it: String) {
        block.viewModel.view.endRefresh()
        block.viewModel.tag.log("load auto label error")
    }
}
