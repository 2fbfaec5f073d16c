package com.melrerel.mc.ui.activities

/**
 * ARouter path; "main" is its group, and navigation needs this exact string.
 */
const val ROUTE_VIDEO_EDIT = "/main/video/edit"
