package com.melrerel.mc.ui.activities

/**
 * Route path for the list screen. Navigation must use this exact string.
 */
const val ROUTE_LIST_ACTIVITY = "/main/list/main"
