/*
 * Builds app storage paths by appending fixed subfolders to the common module's internal cache,
 * internal files, external storage and external pictures roots. Some paths nest on others, so
 * changing a root moves every path built from it.
 */
package com.melrerel.mc.utils

import android.content.Context
import com.melrerel.module_common.utils.externalPicturesPath as commonExternalPicturesPath
import com.melrerel.module_common.utils.externalStoragePath
import com.melrerel.module_common.utils.internalAppCachePath
import com.melrerel.module_common.utils.internalAppFilesPath

/**
 * @desc 目录文件管理
 */


/**
 * 内置缓存目录(可被应用程序卸载)
 */
fun Context.internalCacheShare(): String {
    return internalAppCachePath() + "/share"
}

fun Context.internalFiles(): String {
    return internalAppFilesPath() + "/image"
}

fun Context.externalPicturesPath(): String {
    return commonExternalPicturesPath() + "/mc"
}

fun Context.internalWebViewPath(): String {
    return internalAppCachePath() + "/app_webview"
}

/**
 * 外部存储根目录
 */
fun Context.tanMaRootPath(): String {
    return externalStoragePath() + "/MCloud"
}

/**
 * 外置文件目录
 */
fun Context.externalFilePath(): String {
    // Built on tanMaRootPath, so it resolves to the external storage root plus "/MCloud/files".
    return tanMaRootPath() + "/files"
}

/**
 * 内置缓存目录(可被应用程序卸载)
 */
fun Context.internalCacheFiles(): String {
    return internalAppCachePath() + "/files"
}
