package com.melrerel.module_common.utils

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

object NetWorkUtils {
    /**
     * Blocking download of url into the file at path (the parent folders are made). True only when
     * the server answered 2xx and the whole body was written; a failed download leaves no file.
     */
    fun downloadFile(url: String?, path: String): Boolean {
        if (url.isNullOrBlank()) return false
        val file = File(path)
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            if (connection.responseCode !in 200..299) return false
            file.parentFile?.mkdirs()
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            false
        } finally {
            connection?.disconnect()
        }
    }
}
