package com.melrerel.module_common.view.tablayout

interface OnTabSelectListener {
    /** A tab other than the current one was tapped. */
    fun onTabSelect(position: Int)

    /** The current tab was tapped again. */
    fun onTabReselect(position: Int)
}
