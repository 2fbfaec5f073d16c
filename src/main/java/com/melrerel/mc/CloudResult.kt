/*
 * Represents the outcome of a cloud call as one of five sealed cases, each carrying its own
 * payload. A caller invokes the on-handlers one after another; each runs its lambda only when the
 * instance is that case, so exactly one of the five fires and the handlers return nothing to
 * chain.
 */
package com.melrerel.mc

sealed class CloudResult<T> {
    fun onSuccess(success: (result: T) -> Unit) {
        // The is-check smart-casts this, which is what allows reading result without a cast.
        if (this is Success)
            success(this.result)
    }

    fun onFailed(failed: (t: String) -> Unit) {
        if (this is Failed) {
            failed(this.t)
        }
    }

    fun onEmpty(empty: (hint: String) -> Unit) {
        if (this is Empty) {
            empty(this.hint)
        }
    }

    fun onCodeError(codeError: (code: Int, message: String) -> Unit) {
        if (this is CodeError) {
            codeError(this.code, this.message)
        }
    }

    fun onGlobalError(globalError: (code: Int) -> Unit) {
        if (this is GlobalError) {
            globalError(this.code)
        }
    }

    data class Success<T>(val result: T) : CloudResult<T>()
    /**
     * Only Success holds a T; the other cases keep T just so they fit the caller's declared result
     * type.
     */
    data class Failed<T>(val t: String) : CloudResult<T>()
    data class Empty<T>(val hint: String = "") : CloudResult<T>()
    data class CodeError<T>(val code: Int, val message: String) : CloudResult<T>()
    data class GlobalError<T>(val code: Int) : CloudResult<T>()
}
