/*
 * Selection callback; onPreItemClick lets implementers veto a click, defaulting true.
 */
package com.melrerel.mc.ui.adapters.listener

interface OnLeftItemSelectListener<T> {
    fun onItemDidSelected(item: T, position: Int)
    fun onPreItemClick(): Boolean = true

}
