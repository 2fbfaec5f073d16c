/*
 * Supplies what the screen view models share: a repository, a replaceable suspend fetch action
 * that fetchData runs on the view model scope, an exception handler for uncaught coroutine
 * failures, and an error stream of code and message pairs. Subclasses override liveData to expose
 * their data; by default it returns null.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

abstract class BaseViewModel<T> (val repository: CloudRepository): ViewModel() {
    /**
     * By default fetchData launches a coroutine that does nothing.
     */
    open var fetch: suspend () -> Unit = {}

    open fun fetchData() {
        // Because handler is open, a subclass's override is the one passed here.
        viewModelScope.launch(handler) { fetch() }
    }

    open fun liveData(): LiveData<T>? = null
    open val handler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Tag the log with the concrete view model's class name
                e(exception, exception.message, this@BaseViewModel.javaClass.name)
            }
        }

    /**
     * Carries an integer paired with a message; nothing shown here posts to it.
     */
    val errorLiveData = MutableLiveData<Pair<Int, String>>()
}
