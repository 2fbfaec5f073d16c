/*
 * Coroutine exception handler that logs any uncaught exception through the common e extension.
 */
package com.melrerel.mc.ui.adapters

import com.melrerel.module_common.extensions.e

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class SharePosterColorSelectExceptionHandler constructor(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Passes the exception message and the literal "javaClass" as arguments.
        exception.e(exception.message, "javaClass")
    }
}
