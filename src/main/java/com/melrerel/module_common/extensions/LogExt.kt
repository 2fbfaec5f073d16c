package com.melrerel.module_common.extensions

import android.util.Log

/** Logs msg at INFO under tag. */
fun log(tag: String, msg: String?) {
    Log.i(tag, msg ?: "null")
}

/** Logs msg under tag at level, one of the android.util.Log priorities. */
@JvmName("logAt")
fun log(tag: String, msg: String?, level: Int) {
    Log.println(level, tag, msg ?: "null")
}

/** Logs msg and the stack trace of t at ERROR under tag. */
fun log(tag: String, t: Throwable?, msg: String?) {
    Log.e(tag, msg ?: "null", t)
}

/** Logs msg at DEBUG under tag. */
fun logd(tag: String, msg: String?) {
    Log.d(tag, msg ?: "null")
}

/** The receiver is the tag; level is one of the android.util.Log priorities. */
fun String.log(msg: String?, level: Int = Log.INFO) {
    Log.println(level, this, msg ?: "null")
}

/** The receiver is the tag; logs msg and the stack trace of t at ERROR. */
@JvmName("logTagError")
fun String.log(t: Throwable?, msg: String?) {
    Log.e(this, msg ?: "null", t)
}

/** The receiver is the tag. */
@JvmName("logdTag")
fun String.logd(msg: String?) {
    Log.d(this, msg ?: "null")
}

/** Logs the receiver with msg at ERROR under tag. */
fun Throwable.e(msg: String?, tag: String) {
    Log.e(tag, msg ?: "null", this)
}

@JvmName("eThrowable")
fun e(t: Throwable?, msg: String?, tag: String) {
    Log.e(tag, msg ?: "null", t)
}
