/*
 * Ends the view's refresh, then hands the loaded content labels to the view model.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerAutoLabel
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class LoadCustomerContentLabelSuccess(
    private val block: CustomerContentLabelResponse
) : (CloudResponseEntity<List<CustomerAutoLabel>>) -> Unit {
    override fun invoke(it: CloudResponseEntity<List<CustomerAutoLabel>>) {
        // Runs before the null check, so refresh stops even when data is null.
        block.viewModel.view.endRefresh()
        it.data?.let { labels ->
            block.viewModel.handleContentLabel(labels)
        }
    }
}
