package com.melrerel.mc.ui.activities

/**
 * Route path for the edit screen. Navigation must use this exact string.
 */
const val ROUTE_MATREIAL_EDIT = "/main/material/edit"
