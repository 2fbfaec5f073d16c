/*
 * Callback for a click on a registered child view inside a row.
 */
package com.melrerel.mc.ui.adapters.baseadapter

import android.view.View

/**
@description: item内child view 点击
 */
fun interface OnCloudItemChildClickListener {
    fun onItemChildClick(adapter: CloudMultiBaseAdapter<*>, v: View, position: Int)
}
