package com.melrerel.module_common.logger

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/** Sends OkHttp's request/response log lines to logcat under tag "HttpLogger". */
object HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("HttpLogger", message)
    }
}
