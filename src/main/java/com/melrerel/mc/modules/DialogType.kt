/*
 * Gives the title and body string resources for the stop-task and delete-task dialogs, one enum
 * constant for each.
 */
package com.melrerel.mc.modules

import com.melrerel.mc.R

enum class DialogType : ISimpleDialog {
    STOP {
        override fun contentRes() = R.string.dialog_content_task_stop

        override fun titleRes() = R.string.dialog_title_task_stop

    },

    DELETE {
        override fun contentRes() = R.string.dialog_content_task_delete

        override fun titleRes() = R.string.dialog_title_task_delete
    },
}
