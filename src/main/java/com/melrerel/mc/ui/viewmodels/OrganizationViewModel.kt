/*
 * Exposes department data from the repository: fetch asks it to load the organization, and
 * liveData returns its stream of department lists, each paired with a DepartmentDBOperation.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.local.DepartmentDBOperation

class OrganizationViewModel(
    repository: CloudRepository
) : BaseViewModel<Pair<DepartmentDBOperation, List<DepartmentEntity>>>(repository) {

    override var fetch: suspend () -> Unit = {
        repository.fetchOrganization()
    }

    override fun liveData(): LiveData<Pair<DepartmentDBOperation, List<DepartmentEntity>>> = repository.departmentLiveData()
}
