/*
 * Callbacks for deleting an item by content id or moving it.
 */
package com.melrerel.mc.ui.adapters.listener

interface ItemClick {
    fun onDeleteClick(contentId: String, currentPosition: Int)
    fun onMoveClick(currentPosition: Int, isUp: Boolean)
}
