/*
 * Exposes the result of deleting material as a LiveData of a string and CloudResponseEntity pair,
 * taken from CloudRepository through the BaseViewModel contract. The handler logs any coroutine
 * error and its message.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.Pair
import kotlinx.coroutines.CoroutineExceptionHandler

class DeleteMaterialViewModel(repository: CloudRepository) : BaseViewModel<Pair<String, CloudResponseEntity<String>>>(repository) {

    override val handler = CoroutineExceptionHandler { context, error ->
        e(error, error.message, "javaClass")
    }
    private var deteleMaterialResult: LiveData<Pair<String, CloudResponseEntity<String>>>? = null
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        // The first call fetches the LiveData from the repository. Later calls reuse the cached
        // instance, so observers share one result stream.
        if (deteleMaterialResult == null) {
            deteleMaterialResult = repository.deleteMaterialLiveData()
        }
        return deteleMaterialResult as LiveData<Pair<String, CloudResponseEntity<String>>>
    }
}
