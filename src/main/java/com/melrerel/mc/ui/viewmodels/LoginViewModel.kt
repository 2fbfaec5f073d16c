/*
 * Logs a user in through the repository and republishes the outcome as a CloudResult on
 * loginLiveData. Success, failure, coded request errors and global errors each map to a matching
 * variant. On success the returned user is saved. clearLiveData resets the stream to Empty so an
 * old result is not shown again.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.CloudResult
import com.melrerel.mc.modules.LoginEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.isNotNullAndNotBlank

class LoginViewModel(repository: CloudRepository) : BaseViewModel<LoginEntity>(repository) {
    private val _loginLiveData = MutableLiveData<CloudResult<String?>>()
    val loginLiveData: LiveData<CloudResult<String?>> get() = _loginLiveData
    fun login(phone: String, pass: String, corpid: String? = null) {
        // The request map holds userId and password, plus corpid only when it is non-blank.
        val data = mutableMapOf<String, String>()
        data["userId"] = phone
        data["password"] = pass
        if (corpid.isNotNullAndNotBlank()) {
            data["corpid"] = corpid!!
        }
        repository.login(data).observeForever {
            onSuccess {
                it.data?.apply {
                    // When the salesId differs from the last login, user data, the local data
                    // source and the organization are reset. Push settings are also marked for
                    // first load before the new user is saved.
                    if (repository.lastLogin != this.salesId) {
                        repository.clearUser()
                        repository.configLocalDataSource(this.salesId)
                        repository.clearOrganization()
                        repository.isFirstLoadPushSetting = true
                    }
                    repository.saveUser(this)
                    // Logging in with the password 123456 flags that the password must be changed.
                    if (pass == "123456") {
                        repository.isNeedModifyPass = true
                    }
                }
                // Success carries null; the user data reaches the repository through saveUser
                // rather than being emitted.
                _loginLiveData.value = CloudResult.Success(null)
            }
            onFailed {
                _loginLiveData.value = CloudResult.Failed(it)
            }
            onRequestFailed { code, message ->
                _loginLiveData.value = CloudResult.CodeError(code, message)
            }
            onGlobalErrorHandle { code ->
                _loginLiveData.value = CloudResult.GlobalError(code)
            }
        }
    }

    fun clearLiveData() {
        _loginLiveData.value = CloudResult.Empty()
    }

}
