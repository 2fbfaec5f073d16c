/*
 * Coroutine exception handler that passes each uncaught exception, its message and the text
 * "javaClass" to the e extension. Its key is given by the caller.
 */
package com.melrerel.mc.ui.adapters

import com.melrerel.module_common.extensions.e

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CoverListAdapterExceptionHandler(key:CoroutineContext.Key<*>):AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.e(exception.message, "javaClass")
    }
}
