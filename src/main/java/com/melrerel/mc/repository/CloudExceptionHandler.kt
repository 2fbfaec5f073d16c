/*
 * Coroutine context element that logs uncaught exceptions from coroutines whose context includes
 * it.
 */
package com.melrerel.mc.repository

import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CloudExceptionHandler(
  key: CoroutineContext.Key<*>,
  private val repository: CloudRepository
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
  override fun handleException(
      context: CoroutineContext,
      exception: Throwable
  ) {
    // The message can be null for exceptions built without one; it is passed as is, along with the
    // repository's class name.
    exception.e(exception.message, repository.javaClass.name)
  }
}
