package com.melrerel.mc.ui.activities

/**
 * Route path. Navigation fails unless it matches the activity's registered ARouter path.
 */
const val ROUTE_CARD_BASE_INFO_EDIT = "/main/card/baseinfo/edit"
