/*
 * Contract returning string resource IDs for a dialog title and its content, which the @StringRes
 * annotations let lint check.
 */
package com.melrerel.mc.modules

import androidx.annotation.StringRes

interface ISimpleDialog {
    @StringRes
    fun titleRes(): Int

    @StringRes
    fun contentRes(): Int

}
