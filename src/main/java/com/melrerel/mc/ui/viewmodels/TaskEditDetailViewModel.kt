/*
 * Loads a task's editable details and submits edits through the repository, posting each outcome
 * to its own LiveData as a CloudResponseEntity. Each request observes the repository's LiveData
 * and maps the three outcomes into one shape: success passes the entity through, a request failure
 * keeps its status code and content, and any other failure becomes code -1 with a fixed message.
 * Posting runs in a GlobalScope coroutine, and handler logs any exception it throws.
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

class TaskEditDetailViewModel(lifeOwner: LifecycleOwner, val repository: CloudRepository) : ViewModel() {
    /**
     * Logs exceptions from the posting coroutines with this class's name instead of letting them
     * crash the app.
     */
    val handler = CoroutineExceptionHandler { _, exception ->
        e(exception, exception.message, javaClass.name)
    }

    /**
     * Held as a soft reference so the owner can still be collected; no method here reads it.
     */
    var lifecycleOwner: SoftReference<LifecycleOwner> = SoftReference(lifeOwner)
        private set


    val taskEditDetail = MutableLiveData<CloudResponseEntity<TaskAddEntity>>()

    fun getEditTaskDetail(
            id: Long) {
        // observeForever is not bound to a lifecycle, and the observer is never removed here.
        repository.getEditTaskDetail(id).observeForever { response ->
            response.onSuccess {
                handleDataAndPostValue(it)
            }
            response.onRequestFailed { statusCode, content ->
                handleDataAndPostValue(CloudResponseEntity(statusCode, content, null))
            }
            response.onFailed {
                // -1 marks a failure with no server status code, and data is null because nothing
                // was loaded.
                handleDataAndPostValue(CloudResponseEntity(-1, "服务器开小差了！", null))
            }
        }
    }

    private fun handleDataAndPostValue(result: CloudResponseEntity<TaskAddEntity>?) {
            GlobalScope.launch(handler) {
                // A null result is dropped, so observers of taskEditDetail receive nothing for it.
                if (result != null) {
                    taskEditDetail.postValue(result)
                }
            }
    }


    val editTaskLiveData = MutableLiveData<CloudResponseEntity<String>>()
    fun editTask(entity: TaskAddEntity) {
        repository.editTask(entity).observeForever { response ->
            response.onSuccess {
                handleEditTaskAndPostValue(it)
            }
            response.onRequestFailed { statusCode, content ->
                handleEditTaskAndPostValue(CloudResponseEntity(statusCode, content, ""))
            }
            response.onFailed {
                handleEditTaskAndPostValue(CloudResponseEntity(-1, "服务器开小差了！", ""))
            }
        }
    }

    private fun handleEditTaskAndPostValue(result: CloudResponseEntity<String>?) {
            GlobalScope.launch(handler) {
                if (result != null) {
                    editTaskLiveData.postValue(result)
                }
            }
    }

}
