/*
 * Holds the route path under which TransparentActivity is registered.
 */
@file:JvmName("TransparentActivityKt")

package com.melrerel.mc.ui.activities

const val ROUTE_TRANSPARENT_ACTIVITY = "/activity/TransparentActivity"
