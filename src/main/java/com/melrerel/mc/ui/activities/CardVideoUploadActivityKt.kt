/*
 * Route path constant for the card video upload screen.
 */
@file:JvmName("CardVideoUploadActivityKt")

package com.melrerel.mc.ui.activities

const val ROUTE_CARD_VIDEO_UPLOAD = "/main/card/video/upload"
