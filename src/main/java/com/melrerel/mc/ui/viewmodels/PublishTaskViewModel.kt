/*
 * Publishes a task through the repository and turns every outcome into a CloudResponseEntity<Long>
 * on publishTaskLivedata. publishTask observes the repository's LiveData and maps success, request
 * failure and other failure to one response shape. handleDataAndPostValue then posts that response
 * from a coroutine.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *
 *@file : 发布任务
 *
 */
class PublishTaskViewModel(lifeOwner: LifecycleOwner, val repository: CloudRepository) : ViewModel() {

    val handler = CoroutineExceptionHandler { _, exception ->
        e(exception, exception.message, javaClass.name)
    }

    var lifecycleOwner = SoftReference<LifecycleOwner>(lifeOwner)
        private set

     val publishTaskLivedata = MutableLiveData<CloudResponseEntity<Long>>()


    fun publishTask(taskAddEntity: TaskAddEntity) {
        repository.publisTask(taskAddEntity).observeForever {
            onSuccess {
                handleDataAndPostValue(it);
            }
            // A request failure keeps the server's code and message with null data. Any other
            // failure becomes code -1 with a fixed message, so observers read the code rather than
            // an error type.
            onRequestFailed { code, message ->
                handleDataAndPostValue(CloudResponseEntity(code, message, null));
            }
            onFailed {
                handleDataAndPostValue(CloudResponseEntity(-1, "服务器开小差了！",null));
            }
        }
    }

    /**
     * A null result is dropped without posting. postValue is used because the coroutine may not
     * run on the main thread.
     */
    fun handleDataAndPostValue(result: CloudResponseEntity<Long>?) {
        GlobalScope.launch(handler) {
            result?.let {
                publishTaskLivedata.postValue(result)
            }
        }
    }
}
