/*
 * Process-wide singleton mapping each video path to a string list, with a change flag that status
 * reads and writes.
 */
package com.melrerel.mc.modules

object VideoCache {
    //视频路径对应的缓存列表
    var videoMap: HashMap<String, ArrayList<String>> = HashMap()
    //视频数据是否发生改变
    var isDataChange: Boolean = false

    var status: Boolean
        get() {
            return isDataChange
        }
        set(status) {
            isDataChange = status
        }

    fun saveCache(videopath: String, list: ArrayList<String>) {
        // Replaces any list saved earlier for the same path, keeping the caller's list itself.
        videoMap[videopath] = list
    }

    fun getCache(videopath: String): ArrayList<String>? {
        return videoMap[videopath]
    }

    fun clearCache() {
        videoMap.clear()
    }
}
