/*
 * Fetches the share configuration for a cropId from the cloud repository and publishes it through
 * shareConfigLiveData. getShareConfig sends the id under the "cropId" key and observes the
 * repository's LiveData. Every outcome passes through handleDataAndPostValue as a
 * CloudResponseEntity, so observers read the code, message and data from one type.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrerel.mc.modules.GetShareConfigureEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetShareConfigViewModel(lifeOwner: LifecycleOwner, val repository: CloudRepository) : ViewModel() {
    val handler = CoroutineExceptionHandler { _, exception ->
        e(exception, exception.message, javaClass.name)
    }
    var lifecycleOwner = SoftReference(lifeOwner)
        private set
    val shareConfigLiveData: MutableLiveData<CloudResponseEntity<GetShareConfigureEntity>> = MutableLiveData()

    /**
     * @desc 处理数据
     */
    internal fun handleDataAndPostValue(result: CloudResponseEntity<GetShareConfigureEntity>?) {
        // postValue delivers the value on the main thread; a null result is dropped, and
        // exceptions go to handler for logging.
        GlobalScope.launch(handler) { result?.let { shareConfigLiveData.postValue(it) } }
    }


    fun getShareConfig(cropId: String) {
        val params = mutableMapOf<String, String>()
        params["cropId"] = cropId
        repository.getShareConfig(params).observeForever {
            onSuccess { handleDataAndPostValue(it) }
            // A request failure keeps the server's code and message, with null data.
            onRequestFailed { code, message ->
                handleDataAndPostValue(CloudResponseEntity(code, message, null))
            }
            onFailed { handleDataAndPostValue(CloudResponseEntity(-1, "服务器开小差了！", null)) }
        }
    }

}
