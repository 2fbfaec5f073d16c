/*
 * Exposes the department path list as LiveData. liveData() asks the repository for its dep-path
 * LiveData on the first call, keeps it in defaultDepPath, and returns that same instance
 * afterwards. handler overrides the base handler and passes each coroutine throwable and its
 * message to e.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler

class DepPathViewModel(repository: CloudRepository) : BaseViewModel<List<DepartmentEntity>>(repository) {

    override val handler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            e(throwable, throwable.message, "javaClass")

        }
    private var defaultDepPath: LiveData<List<DepartmentEntity>>? = null

    override fun liveData(): LiveData<List<DepartmentEntity>> {
        // The null check means the repository is asked only once per view model, so all observers
        // share one source.
        if (defaultDepPath == null) {
            defaultDepPath = repository.getDepPathLiveData()
        }
        return defaultDepPath as LiveData<List<DepartmentEntity>>
    }
}
