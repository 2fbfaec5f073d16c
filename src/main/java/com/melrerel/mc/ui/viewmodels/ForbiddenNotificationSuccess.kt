/*
 * Syncs the black list and flips the shield flag after a successful shield request.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class ForbiddenNotificationSuccess(
    private val block: ForbiddenNotificationBlock
) : (CloudResponseEntity<*>) -> Unit {
    override fun invoke(it: CloudResponseEntity<*>) {
        block.unionId?.let { unionId ->
            if (block.viewModel.customer.shield != true) {
                block.viewModel.addToBlack(unionId, block.customerId)
            } else {
                block.viewModel.removeFromBlack(unionId, block.customerId)
            }
        }
        // Also runs without unionId; null flips to true.
        block.viewModel.customer.shield = !(block.viewModel.customer.shield ?: false)
    }
}
