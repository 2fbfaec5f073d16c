/*
 * Asks the repository to compare a password and reports the outcome to IChangePasswordView.
 * Success gives a boolean, and both failure kinds go to comparePasswordFailed.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.ui.view.iview.IChangePasswordView

class ChangePasswordViewModel(
    val view: IChangePasswordView,
    val repository: RemoteCloudDataSource
) : ViewModel() {

    fun checkedPassword(password: String) {
        // The password is sent under the "password" key.
        val map = mutableMapOf("password" to password)
        repository.comparePassword(map).observeForever {
            onSuccess {
                // A null data payload is reported as false, a mismatch.
                view.passwordResult(it.data ?: false)
            }
            onFailed {
                // Generic failures are reported with code -1 and an empty message, while
                // onRequestFailed forwards its own code and message.
                view.comparePasswordFailed(errCode = -1, errMsg = "")
            }
            onRequestFailed { errCode: Int, errMsg: String ->
                view.comparePasswordFailed(errCode, errMsg)
            }
        }
    }
}
