/*
 * Publishes a business failure as CloudResult.Failed carrying the message.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.CloudResult

internal class GetCustomerIdFailed(private val block: GetCustomerIdBlock) :
    (String) -> Unit {

    override fun invoke(it: String) {
        block.viewModel.getCustomeridLiveData.value = CloudResult.Failed(it)
    }
}
