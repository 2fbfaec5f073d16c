package com.melrerel.mc.ui.activities

/**
 * Route path for the article detail screen; callers and the target must use this exact string.
 */
const val ROUTE_ARTICLE_DETAIL = "/main/article/detail"
