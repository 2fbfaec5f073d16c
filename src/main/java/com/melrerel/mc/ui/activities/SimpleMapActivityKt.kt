/*
 * Route path under which SimpleMapActivity is registered for ARouter navigation.
 */
package com.melrerel.mc.ui.activities

const val ROUTE_SIMPLE_MAP_ACTIVITY = "/main/common/map/simple"
