package com.melrerel.mc.modules

/**
 * Page request of the video list; a null categoryId means all categories.
 */
data class GetVideoListEntity(var type: String, var categoryId: String?, var pageNo: Int, var pageSize: Int)
