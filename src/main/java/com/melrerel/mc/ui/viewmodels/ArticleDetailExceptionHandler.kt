/*
 * A coroutine exception handler for the article detail screen; it logs the exception's message
 * through the e extension and does nothing more with the failure.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ArticleDetailExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.e(exception.message, "javaClass")
    }
}
