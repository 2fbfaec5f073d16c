/*
 * Coroutine exception handler for link checks: its Key registration makes it the context's
 * handler, and it hands uncaught exceptions with their message to the e extension.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckLinksExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.e(exception.message, "javaClass")
    }

}
