/*
 * Logs uncaught coroutine exceptions with their message through the common `e` extension. It acts
 * as the context's exception handler only when it is built with CoroutineExceptionHandler's key.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.module_common.extensions.e

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class MaterialListFragmentExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.e(
            exception.message,
            "javaClass"
        )
    }
}
