/*
 * Supplies string and color resource IDs; bg returns an Int with no resource annotation, so lint
 * does not check it.
 */
package com.melrerel.mc.modules

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

interface IWithText {
    @StringRes
    fun text(): Int

    @ColorRes
    fun color(): Int
    fun bg():Int

}
