/*
 * Relays each upload result pair, a string with a cloud response carrying UploadFileResponseData,
 * to repository.local for publishing on a global coroutine.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UploadFileObserver(
    private val repository: CloudRepository
) : Observer<Pair<String, CloudResponseEntity<UploadFileResponseData>>> {

    override fun onChanged(value: Pair<String, CloudResponseEntity<UploadFileResponseData>>?) {
        GlobalScope.launch {
            // Uses the default dispatcher and no lifecycle, so the non-null check runs inside the
            // coroutine.
            repository.local.publishUploadFileLiveData(value!!)
        }
    }

}
