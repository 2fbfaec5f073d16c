/*
 * Exposes the executor department list to the UI as LiveData from CloudRepository. The data is
 * requested on the first liveData() call and then reused. Coroutine failures in this model go to
 * the overridden handler rather than being rethrown.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.module_common.extensions.e
import com.melrerel.mc.modules.ExecutorDepartmentEntity
import com.melrerel.mc.repository.CloudRepository
import kotlinx.coroutines.CoroutineExceptionHandler

class ExecutorDepartmentLiveModel(
    repository: CloudRepository
) : BaseViewModel<List<ExecutorDepartmentEntity>>(repository) {

    override val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.e(throwable.message, "javaClass")
    }
    private var executorDepartment: LiveData<List<ExecutorDepartmentEntity>>? = null

    override fun liveData(): LiveData<List<ExecutorDepartmentEntity>> {
        // Only the first call asks the repository, so every observer of this model shares one
        // source.
        if (executorDepartment == null) executorDepartment = repository.executorDepartmentLiveData()
        return this.executorDepartment as LiveData<List<ExecutorDepartmentEntity>>
    }
}
