/*
 * Drives an organization picker by loading departments and members from the repository and merging
 * them into liveData, tagged 0 for departments and 1 for members. root, searchEx and
 * searchStringEx fill the two private sources. selectDeptEx and inverseDeptEx report a position
 * level's members on operationLiveData with 1 or -1. checkOrganization makes sure a local
 * organization copy exists and is current, posting true on organizationChangeLiveData after a
 * fetch and false when no change is reported.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.SearchItem
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.local.SearchOperation

class SearchItemViewModel(repository: CloudRepository) : BaseViewModel<Pair<SearchOperation, List<SearchItem>>>(repository) {

    /**
     * Pair<操作(1 选中, -1 反选),职位等级下用户列表>
     */
    val operationLiveData = MutableLiveData<Pair<Int, List<MemberEntity>>>()

    private val memberLiveData = MutableLiveData<List<MemberEntity>>()

    private val deptLiveData = MutableLiveData<List<DepartmentEntity>>()

    val organizationChangeLiveData = MutableLiveData<Boolean>()

    /**
     * Each emission replaces the whole value, so observers see only the latest list from whichever
     * source changed, and the tag tells them which element type it holds.
     */
    val liveData: MediatorLiveData<Pair<Int, List<SearchItem>>> =
        MediatorLiveData<Pair<Int, List<SearchItem>>>().apply {
            addSource(deptLiveData) {
                value = Pair(0, it)
            }
            addSource(memberLiveData) {
                value = Pair(1, it)
            }
        }

    fun selectDeptEx(positionId: Long) {
        repository.queryMemberByLevelIdEx(positionId).observeForever {
           operationLiveData.value = Pair(1, it)
        }
    }

    fun inverseDeptEx(positionId: Long) {
        repository.queryMemberByLevelIdEx(positionId).observeForever {
            operationLiveData.value = Pair(-1, it)
        }
    }

    fun checkOrganization() {
        // A fresh LiveData has no value yet, so the self-removing observers below react only to
        // the sync triggered by this check and not to an earlier result.
        repository.syncOrgLiveData = MutableLiveData()
        repository.queryAllMemberEx().observeForever {
            // An empty local member list means nothing is stored yet, so the organization is
            // fetched without first calling isOrganizationChanged.
            if (it.isNotEmpty()) {
                repository.isOrganizationChanged().observeForever {
                    onSuccess {
                        it.data?.apply {
                            if (this) {
                                // The observer removes itself on its first notification, so this
                                // registration posts true once per fetch.
                                repository.syncOrgLiveData.observeForever(object : Observer<Boolean> {
                                    override fun onChanged(res: Boolean) {
                                        organizationChangeLiveData.postValue(true)
                                        repository.syncOrgLiveData.removeObserver(this)
                                    }
                                })
                                repository.fetchOrganization()
                            } else {
                                organizationChangeLiveData.postValue(false)
                            }
                        }
                    }
                }
            } else {
                repository.syncOrgLiveData.observeForever(object : Observer<Boolean> {
                    override fun onChanged(res: Boolean) {
                        organizationChangeLiveData.postValue(true)
                        repository.syncOrgLiveData.removeObserver(this)
                    }
                })
                repository.fetchOrganization()
            }
        }
    }


    /**
     * 查找根目录的第一个部门
     *
     */
    fun root() {
        // Id 0 is queried as the top level, and only its first department is opened, loading that
        // department's child departments and members.
        repository.queryChildDepartmentByIdEx(0).observeForever {
            if (it.isNotEmpty()) {
                repository.queryChildDepartmentByIdEx(it.first().id).observeForever { deptList ->
                    deptLiveData.value = deptList
                }
                repository.queryMembersByDepartmentIdEx(listOf(it.first().id)).observeForever { members ->
                    memberLiveData.value = members
                }
            }
        }

    }


    /**
     * 查找部门下的子部门和成员
     *
     */
    fun searchEx(deptId: Long) {
        repository.queryChildDepartmentByIdEx(deptId).observeForever { deptList ->
            deptLiveData.value = deptList
        }
        repository.queryMembersByDepartmentIdEx(listOf(deptId)).observeForever { members ->
            memberLiveData.value = members
        }
    }

    /**
     * 按名称查找部门和成员
     *
     */
    fun searchStringEx(s: String) {
        repository.queryDeptByNameEx(s).observeForever {
            deptLiveData.value = it
        }
        repository.queryMemberByNameEx(s).observeForever {
            // The same member can come back once per department. Entries sharing an id are merged
            // into the one seen last, with department names joined by '、'. For example,
            // departments A then B give "B、A". The list order then follows the HashMap, not the
            // query.
            if (it.size > 1) {
                HashMap<Any, MemberEntity>().apply {
                    it.forEach { user ->
                        if (get(user.id) != null) {
                            user.departmentName = user.departmentName + "、" + get(user.id)!!.departmentName
                        }
                        put(user.id, user)
                    }
                    memberLiveData.value = this.values.toMutableList()
                }
            } else {
                memberLiveData.value = it
            }
        }
    }

}
