/*
 * Exposes the material-save result as LiveData: a pair of a String and a
 * CloudResponseEntity<String>. liveData() asks the repository only while the cached field is null,
 * so repeated calls share one object.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 *
 *@file : 保存素材
 *
 */
class SaveMaterialViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<String>>>(repository) {
    /**
     * Stays null until the first liveData() call.
     */
    private var saveMaterialResult: LiveData<Pair<String, CloudResponseEntity<String>>>? = null
    override val handler = CoroutineExceptionHandler { _, exception ->
        e(exception, exception.message, "javaClass")
    }

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        if (saveMaterialResult == null) {
            saveMaterialResult = repository.saveMaterialLiveData()
        }
        return saveMaterialResult as LiveData<Pair<String, CloudResponseEntity<String>>>
    }
}
