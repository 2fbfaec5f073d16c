package com.melrerel.mc.modules

/**
 * Page request of the article and material lists; a null categoryId means all categories.
 */
data class GetArticleListEntity(var scope: String, var categoryId: String?, var pageNo: Int, var pageSize: Int)
