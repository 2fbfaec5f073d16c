/*
 * Reminder states, stored by ordinal: ACTIVE as 1, STOP as 2.
 */
package com.melrerel.mc.push

enum class ReminderStatus {
    /**
     * 停用
     */
    DIED,

    /**
     * 启用
     */
    ACTIVE,

    /**
     * 暂停
     */
    STOP
}
