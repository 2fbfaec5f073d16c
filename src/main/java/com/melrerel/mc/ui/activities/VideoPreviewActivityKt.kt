/*
 * Route path under which ARouter registers and opens VideoPreviewActivity.
 */
@file:JvmName("VideoPreviewActivityKt")

package com.melrerel.mc.ui.activities

const val ROUTE_VIDEO_PREVIEW = "/main/video/preview"
