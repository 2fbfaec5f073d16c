/*
 * Holds at most one pending EventReportEntity and a separate needReport flag in a singleton.
 * saveCache overwrites any earlier event, while removeCache and clearCache both just set it to
 * null and leave the flag as it is.
 */
package com.melrerel.mc.modules

object ShareCache {

    /** 是否需要上报数据 */
    private var needReport = false
    var shareCache: EventReportEntity? = null

    fun needReport(isNeed: Boolean) {
        needReport = isNeed
    }

    fun needReport(): Boolean {
        return needReport
    }

    fun saveCache(event: EventReportEntity) {
        shareCache = event
    }

    fun getCache(): EventReportEntity? {
        return shareCache
    }

    fun removeCache() {
        shareCache = null
    }

    fun clearCache() {
        shareCache = null
    }
}
