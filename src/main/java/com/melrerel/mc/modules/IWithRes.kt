/*
 * Contract exposing one drawable resource ID, which the @DrawableRes annotation lets lint check at
 * call sites.
 */
package com.melrerel.mc.modules

import androidx.annotation.DrawableRes

interface IWithRes {
    @DrawableRes
    fun res(): Int
}
