package com.melrerel.mc.ui.activities

/**
 * Path targeted by the detail screen's edit button, which passes posterId and operate_type.
 */
const val ROUTE_POSTER_EDIT = "/main/poster/edit"
