package com.melrerel.mc.ui.activities

/**
 * Route path for the article edit screen; callers and the target must use this exact string.
 */
const val ROUTE_ARTICLE_EDIT = "/main/article/edit"
