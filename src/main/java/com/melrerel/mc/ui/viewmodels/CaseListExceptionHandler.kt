/*
 * Coroutine exception handler for the case list: registering under CoroutineExceptionHandler.Key
 * makes it the context's handler, and every uncaught coroutine exception goes to the e extension.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CaseListExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.e(exception.message, "javaClass")
    }

}
