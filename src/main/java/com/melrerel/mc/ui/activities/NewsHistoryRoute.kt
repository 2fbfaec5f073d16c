/*
 * Router path constant, compiled into the Java class NewsHistoryActivityKt.
 */
@file:JvmName("NewsHistoryActivityKt")

package com.melrerel.mc.ui.activities

const val ROUTE_NEWS_HISTORY_LIST: String = "/main/list/news"
