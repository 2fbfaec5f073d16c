/*
 * Loads department data from CloudRepository into LiveData for the department screens, and reports
 * whether the organization changed. fetch and liveData() plug into the base view model. fetchDept,
 * fetchDeptWithRootDept and fetchDefaultDeptMessage forward repository query results into
 * deptLiveData or deptMessageLiveData. checkOrganization resets the repository's syncOrgLiveData
 * and then checks the local members. When a sync is needed, it waits for syncOrgLiveData to emit
 * before posting true to organizationChangeLiveData. When nothing changed, it posts false.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.local.DepartmentDBOperation

class DepartmentViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<DepartmentDBOperation, List<DepartmentEntity>>>(repository) {

    /**
     * Gets true after a local organization sync has finished, and false when the change check
     * reports no member change. Nothing is posted when the check returns null data.
     */
    val organizationChangeLiveData = MutableLiveData<Boolean>()

    /**
     * 拉取我的所有部门
     */
    override var fetch: suspend () -> Unit = {
        repository.getAllMyDepartment()
    }

    override fun liveData(): LiveData<Pair<DepartmentDBOperation, List<DepartmentEntity>>> {
        return repository.departmentLiveData()
    }

    /**
     * 我的部门管理页面的展示
     */
    val deptLiveData = MutableLiveData<List<DepartmentEntity>>()

    /**
     * 我创建的/我管理的部门，预设默认人员
     */
    val deptMessageLiveData = MutableLiveData<List<DepartmentEntity>>()

    /**
     * 获取MY部门管理页面展示的MY部门以及
     * 所有非MY部门（公共组织、自创组织、其他组织）
     */
    fun fetchDept() {
        // fetchDept and fetchDeptWithRootDept both post into the same deptLiveData, so its
        // observers see whichever query emitted last.
        repository.queryAllMyDepartmentEx().observeForever {
            // postValue lets the repository emit from any thread, and the value reaches observers
            // on the main thread.
            deptLiveData.postValue(it)
        }
    }

    /**
     * 获取我的部门（包含根部门）
     */
    fun fetchDeptWithRootDept() {
        repository.queryMyDepartmentExWithRoot().observeForever {
            deptLiveData.postValue(it)
        }
    }

    /**
     * 获取部门数据，包含各部门的负责人和下属人数
     * 我创建的/我管理的部门，预设默认人员
     * @param id 部门ID
     */
    fun fetchDefaultDeptMessage(id: List<Long>) {
        // 请求本地部门的用户数据，包含负责人与下属数量
        repository.queryDepartmentByIdEx(id).observeForever {
            deptMessageLiveData.postValue(it)
        }
    }

    /**
     * 检验组织是否变化，发送通知
     */
    fun checkOrganization() {
        // A fresh MutableLiveData is put in place before the observers below are attached. This
        // stops a value left over from an earlier sync from firing the completion observers at
        // once.
        repository.syncOrgLiveData = MutableLiveData()
        // An empty local member list is treated as the first entry, so the change check is skipped
        // and the full organization is pulled.
        repository.queryAllMemberEx().observeForever { localMembers ->
            if (localMembers.isNotEmpty()) {
                // 本地存在成员数据
                repository.isOrganizationChanged().observeForever {
                    onSuccess { res ->
                        val data = res.data
                        // When data is null, nothing is posted to organizationChangeLiveData for
                        // this check.
                        if (data != null) {
                            if (data) {
                                // 成员有变化、需要更新本地数据
                                // 等待本地组织更新完成，然后发送通知
                                repository.syncOrgLiveData.observeForever(object : Observer<Boolean> {
                                    override fun onChanged(t: Boolean) {
                                        organizationChangeLiveData.postValue(true)
                                        // The observer removes itself after the first value, so
                                        // each sync produces exactly one true notification.
                                        repository.syncOrgLiveData.removeObserver(this)
                                    }
                                })
                                // The sync starts only after the one-shot observer above is
                                // attached, so its completion signal on syncOrgLiveData cannot be
                                // missed.
                                repository.fetchOrganization()
                            } else {
                                // 成员无变化、直接发送通知
                                organizationChangeLiveData.postValue(false)
                            }
                        }
                    }
                }
            } else {
                // 本地无成员数据、初次进入、拉取组织数据
                // 等待本地组织更新完成，然后发送通知
                repository.syncOrgLiveData.observeForever(object : Observer<Boolean> {
                    override fun onChanged(t: Boolean) {
                        organizationChangeLiveData.postValue(true)
                        repository.syncOrgLiveData.removeObserver(this)
                    }
                })
                // Same order as in the changed-members branch: attach the observer first, then
                // start the fetch.
                repository.fetchOrganization()
            }
        }
    }
}
