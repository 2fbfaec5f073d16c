package com.melrerel.mc.ui.activities

/**
 * Route path; ARouter takes the group from the first segment, "main".
 */
const val ROUTE_POSTER_OPERATE = "/main/poster/operate"
