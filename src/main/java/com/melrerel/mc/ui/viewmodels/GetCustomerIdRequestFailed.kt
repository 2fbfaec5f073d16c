/*
 * Publishes a request failure as CloudResult.CodeError keeping both code and message.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.CloudResult

internal class GetCustomerIdRequestFailed(private val block: GetCustomerIdBlock) :
    (Int, String) -> Unit {

    override fun invoke(code: Int, message: String) {
        block.viewModel.getCustomeridLiveData.value = CloudResult.CodeError(code, message)
    }
}
