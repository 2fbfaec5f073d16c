/*
 * Optional click URL and task id for a push message; both default to null.
 */
package com.melrerel.mc.modules

data class PushExtra(
        var clickUrl: String? = null,
        var taskId: String? = null
)
