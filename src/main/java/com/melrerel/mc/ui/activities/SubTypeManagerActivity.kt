package com.melrerel.mc.ui.activities

/**
 * ARouter path used to open the sub type manager screen.
 */
const val ROUTE_SUB_TYPE_MANAGER = "/main/sub/manager"
const val CODE_SUB_TYPE_ITEM = 1002
