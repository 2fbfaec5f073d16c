/*
 * Logs uncaught coroutine exceptions for CustomerDetailViewModel, tagged with its class name.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be CoroutineExceptionHandler so the coroutine machinery finds this element in the
 * context.
 */
class CustomerDetailViewModelExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val model: CustomerDetailViewModel
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.e(exception.message, model.javaClass.name)
    }
}
