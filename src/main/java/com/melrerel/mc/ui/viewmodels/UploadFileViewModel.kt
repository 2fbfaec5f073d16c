/*
 * Exposes the upload-file result from CloudRepository as LiveData of a string paired with the
 * response entity. The LiveData is fetched from the repository on the first liveData() call and
 * reused afterwards. The class also overrides the base class's coroutine exception handler.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

class UploadFileViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<UploadFileResponseData>>>(repository) {

    /**
     * Cached on the first liveData() call, so every later call returns this same instance.
     */
    private var uploadImageResult: LiveData<Pair<String, CloudResponseEntity<UploadFileResponseData>>>? =
        null

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<UploadFileResponseData>>> {
        if (uploadImageResult == null) {
            uploadImageResult = repository.uploadFileLiveData()
        }
        return uploadImageResult as LiveData<Pair<String, CloudResponseEntity<UploadFileResponseData>>>
    }

    override val handler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            exception.e(exception.message, "javaClass")
        }
}
