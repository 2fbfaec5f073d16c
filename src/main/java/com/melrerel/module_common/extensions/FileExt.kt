/*
 * Measures sizes in bytes. getLength dispatches on isDirectory, and getDirLength sums children
 * recursively. Both helpers return -1 when the path is missing or is the other kind. isDir and
 * isFil return false for null.
 */
package com.melrerel.module_common.extensions

import java.io.File

/** 获取文件或文件夹大小 */
fun File.getLength(): Long {
    return if (this.isDirectory) this.getDirLength() else this.getFileLength()
}
/** 获取文件夹大小 */
fun File.getDirLength(): Long {
    if (!this.isDir()) return -1
    var len: Long = 0
    // listFiles returns null when the directory can't be read, which leaves the size at 0.
    val files = this.listFiles()
    if (null != files) {
        for (file in files) {
            if (file.isDirectory())
                len += file.getDirLength()
            len += file.length()
        }
    }
    return len
}
/** 获取文件大小 */
fun File.getFileLength(): Long {
    if (!this.isFil()) return -1
    return this.length()
}
/** 判断是否是文件夹。 */
fun File?.isDir(): Boolean {
    return this != null && exists() && isDirectory
}
/** 判断是否是文件。 */
fun File?.isFil(): Boolean {
    return this != null && exists() && isFile
}
