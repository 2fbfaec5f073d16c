package com.melrerel.module_common.utils

import android.content.Context
import android.os.Build
import android.os.Environment

import java.io.File

/**
 * Context路径相关
 * */
/**
 * 获取文件或目录的绝对路径
 * 文件或目录
 * */
fun absolutePath(file: File) = file.absolutePath

/**
 * 获取系统根目录
 * @return 当前系统根目录 ex：/system
 * */
fun envRootPath(): String = Environment.getRootDirectory().absolutePath

/**
 * 获取Data目录
 * @return 当前系统data目录 ex：/data
 * */
fun dataPath(): String = Environment.getDataDirectory().absolutePath

/**
 * 获取下载缓存目录
 * @return 当前系统下载缓存目录 ex：/cache
 * */
fun downloadCachePath(): String = Environment.getDownloadCacheDirectory().absolutePath

/**
* 获取内部存储应用内部存储根目录，用于存储应用内部私有数据
* */
fun Context.internalAppDataPath(): String = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
    // Context.getDataDir exists only from API 24 (N), so older versions read the same path from
    // applicationInfo.
    applicationInfo.dataDir
} else {
    dataDir.absolutePath
}

/**
 * 获取内部存储应用内部存储应用缓存目录
 * 目录位于：内部存储 ex：/data/data/[包名]/cache
 * @return 应用包下的cache目录路径
 * */
fun Context.internalAppCachePath(): String = cacheDir.absolutePath

@JvmName("internalAppCachePathOf")
fun internalAppCachePath(context: Context): String = context.internalAppCachePath()

/**
 * 获取内部存储应用内部存储应用数据库根目录
 * 该目录专门用于存放当前应用使用的所有数据库文件
 * 目录位于：内部存储 ex：/data/data/[包名]/databases
 * @return 应用包下的database目录路径
 * */
fun Context.internalAppDbsPath(): String = "${internalAppDataPath()}/databases"

/**
 * 获取内部存储应用内部存储应用数据库文件路径
 * @return 数据库文件路径 ex：/data/data/[包名]/databases/[数据库文件名]
 * */
fun Context.internalAppDbPath(name: String): String = getDatabasePath(name).absolutePath

/**
 * 获取内部存储应用内部存储目录数据文件根目录
 * 该目录专门用于存放当前应用的所有私有文件
 * 目录位于：内部存储 ex：/data/data/[包名]/files
 * @return 应用包下的files目录路径
 * */
fun Context.internalAppFilesPath(): String = filesDir.absolutePath

/**
 * 获取内部存储应用内部存储应用SP根目录
 * 该目录专门用于存放当前应用使用的SP文件
 * 目录位于：内部存储 ex：/data/data/[包名]/shared_prefs/
 * */
fun Context.internalAppSpsPath(): String = "${internalAppDataPath()}/shared_prefs"

/**
 * 通过Environment类去获取外部存储设备信息，判断手机外部存是否不可用
 * @return 是否不可用，true不可用 false可用
 * */
fun isExternalStorageDisable(): Boolean = Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()

/**
 * 获取外部存储应用内部存储根目录路径，用于存储应用内部私有数据
 * */
fun Context.externalStoragePath(): String {
    // Every failure path returns an empty string, never null, so callers must check for "" before
    // building paths.
    return if (!isExternalStorageDisable()) {
        // API 29 brought scoped storage, and the shared root is deprecated there. The result
        // differs in kind across versions: shared below 29, app-specific from 29.
        if (Build.VERSION_CODES.Q > Build.VERSION.SDK_INT) {//低于Android 10时目录为/storage/emulated/0
            Environment.getExternalStorageDirectory().absolutePath
        } else {//Android 10及以上表现为/storage/emulated/0/Android/data/[包名]/files
            // getExternalFilesDir can return null while storage is unavailable, even after the
            // mount check.
            getExternalFilesDir(null)?.absolutePath ?: ""
        }
    } else {
        ""
    }
}

/**
 * 获取外部存储应用内部存储应用外部缓存根目录
 * 目录位于：外部存储 ex：/storage/0/Android/data/[应用包名]/cache
 * 然后将文件存储/缓存在你通过此路径指定的目录中
 * @return 当获取到存储设备信息时才会返回一个有效路径
 * */
fun Context.externalAppCachePath(): String = if (!isExternalStorageDisable()) {
    // externalCacheDir may be null like getExternalFilesDir, and the result falls back to "".
    externalCacheDir?.absolutePath ?: ""
} else {
    ""
}

@JvmName("externalAppCachePathOf")
fun externalAppCachePath(context: Context): String = context.externalAppCachePath()

/**
 * 获取外部存储应用内部存储图片目录
 * @return 应用包下的图片目录路径 ex：/storage/0/Android/data/[应用包名]/files/Pictures
 * */
fun Context.externalPicturesPath(): String {
    return if (!isExternalStorageDisable()) {
        if (Build.VERSION_CODES.Q > Build.VERSION.SDK_INT) {//低于Android 10时目录为/storage/emulated/0/Pictures
            // This public directory is shared with other apps and survives uninstall. The
            // app-specific directory used from 29 does not.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
        } else {//Android 10及以上表现为/storage/emulated/0/Android/data/[包名]/files/Pictures
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: ""
        }
    } else {
        ""
    }
}
//DIRECTORY_ALARMS->闹钟路径
//DIRECTORY_MUSIC->音乐路径
//DIRECTORY_PICTURES->图片路径
//DIRECTORY_DCIM->DCIM路径
//DIRECTORY_MOVIES->电影路径
