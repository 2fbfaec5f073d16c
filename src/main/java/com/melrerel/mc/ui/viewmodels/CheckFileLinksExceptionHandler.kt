/*
 * Coroutine exception handler for file link checks: registered under
 * CoroutineExceptionHandler.Key, it passes each uncaught coroutine exception with its message to
 * the e extension.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckFileLinksExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.e(exception.message, "javaClass")
    }

}
