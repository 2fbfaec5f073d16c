/*
 * Callbacks fired when an item of type T is selected or deselected.
 */
package com.melrerel.mc.ui.adapters.listener

interface OnItemSelectListener<T> {
    fun onSelected(item: T?)
    fun unSelected(item: T?)
}
