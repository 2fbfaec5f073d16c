package com.melrerel.mc.ui.activities

/**
 * Route path. Navigation fails unless it matches the activity's registered ARouter path.
 */
const val ROUTE_CARD_IMAGE_UPLOAD = "/main/card/image/upload"
