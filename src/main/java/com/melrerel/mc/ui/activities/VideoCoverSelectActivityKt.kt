package com.melrerel.mc.ui.activities

/**
 *
 * 选择视频封面
 */
const val ROUTE_VIDEO_COVER_SELECT_FROM_VIDEO = "/main/video/coverselect/video";
