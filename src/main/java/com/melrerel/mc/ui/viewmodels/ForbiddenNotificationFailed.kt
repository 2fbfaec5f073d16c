/*
 * Logs a fixed message under the view model's tag when blocking notifications fails.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.module_common.extensions.log

internal class ForbiddenNotificationFailed(
    private val block: ForbiddenNotificationBlock
) : (String) -> Unit {
    override fun invoke(it: String) {
        block.viewModel.tag.log("屏蔽通知失败")
    }
}
