/*
 * Sends a new password through the repository and publishes the outcome to observers as a code and
 * message pair, clearing the repository's need-modify flag on success.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.repository.CloudRepository

class SetPasswordViewModel(repository: CloudRepository) : BaseViewModel<Any>(repository) {
    /**
     * Holds the code and message: 0 with empty text on success, -1 on failure, or the request's
     * own code.
     */
    private val _liveData = MutableLiveData<Pair<Int, String>>()
    val liveData: LiveData<Pair<Int, String>>
        get() = _liveData

    fun modifyPassword(pass: String) {
        repository.modifyPassword(mutableMapOf("password" to pass)).observeForever {
            onSuccess {
                _liveData.postValue(0 to "")
                repository.isNeedModifyPass = false
            }
            onFailed {
                _liveData.postValue(-1 to it)
            }
            onRequestFailed { code, msg ->
                _liveData.postValue(code to msg)
            }
        }
    }
}
