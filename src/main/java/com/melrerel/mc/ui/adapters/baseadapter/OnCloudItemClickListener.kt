/*
 * Callback for a click on a whole row's item view.
 */
package com.melrerel.mc.ui.adapters.baseadapter

import android.view.View

/**
@description: item 点击事件
 */
fun interface OnCloudItemClickListener {
    fun onItemClick(adapter: CloudMultiBaseAdapter<*>, view: View, position: Int)
}
