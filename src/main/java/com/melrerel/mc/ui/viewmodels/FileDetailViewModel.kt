/*
 * Provides file detail data as LiveData of a string paired with the cloud response envelope. It is
 * taken from CloudRepository on the first liveData() call and cached in fileDetail, so every later
 * caller observes the same instance.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.module_common.extensions.e
import com.melrerel.mc.modules.FileDetailEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.CoroutineExceptionHandler

class FileDetailViewModel(
    repository: CloudRepository
) : BaseViewModel<Pair<String, CloudResponseEntity<FileDetailEntity>>>(repository) {

    override val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.e(throwable.message, "javaClass")
    }
    private var fileDetail: LiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>>? = null

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>> {
        // The null check makes the repository call happen once per model, and the cast below only
        // removes nullability.
        if (fileDetail == null) fileDetail = repository.fileDetailLiveData()
        return fileDetail as LiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>>
    }
}
