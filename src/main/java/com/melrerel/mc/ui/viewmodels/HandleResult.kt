/*
 * Holds a tagged outcome with optional code, message and throwable.
 */
package com.melrerel.mc.ui.viewmodels

data class HandleResult(
    val tag: String,
    val code: Int = 0,
    val message: String? = null,
    val t: Throwable? = null,
)
