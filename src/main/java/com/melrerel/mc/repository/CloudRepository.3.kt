package com.melrerel.mc.repository

import androidx.lifecycle.LiveData
import cn.hutool.core.date.DateTime
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.ExecutorDepartmentEntity
import com.melrerel.mc.modules.ExecutorTaskDetailsEntity
import com.melrerel.mc.modules.MasterTaskDetailsEntity
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.RongMessageEntity
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.repository.local.DepartmentDBOperation
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.local.MemberDBOperation
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CloudRepository constructor(
    private val local: ILocalCloudDataSource,
    private val remote: IRemoteCloudDataSource,
) : ICloudRepository {

    override fun queryMembersByDepartmentIdEx(
        id: List<Long>,
    ): LiveData<List<MemberEntity>> = local.queryMemberByDepartmentIdEx(id)

    override fun queryAllMemberEx(): LiveData<List<MemberEntity>> = local.queryAllMemberEx()

    override fun queryMemberByIdEx(id: List<Long>): LiveData<List<MemberEntity>> =
        local.queryMemberByIdEx(id)

    override fun queryDeptByLevelIdEx(id: Long): LiveData<List<DepartmentEntity>> =
        local.queryDeptByLevelIdEx(id)

    override fun queryMemberByLevelIdEx(id: Long): LiveData<List<MemberEntity>> =
        local.queryMemberByLevelIdEx(id)

    override fun queryChildDepartmentByIdEx(id: Long): LiveData<List<DepartmentEntity>> =
        local.queryChildDepartmentByIdEx(id)

    override fun queryMemberByNameEx(s: String): LiveData<List<MemberEntity>> =
        local.queryMemberByNameEx(s)

    /**
     * The single name is wrapped because the local query takes a list.
     */
    override fun queryDeptByNameEx(s: String): LiveData<List<DepartmentEntity>> =
        local.queryDepartmentByNameEx(listOf(s))

    override fun departmentLiveData(): LiveData<Pair<DepartmentDBOperation, List<DepartmentEntity>>> {
        return local.departmentLiveData
    }

    override fun executorDepartmentLiveData(): LiveData<List<ExecutorDepartmentEntity>> {
        return remote.executorDepartmentLiveData
    }

    override fun memberLiveData(): LiveData<Pair<MemberDBOperation, List<MemberEntity>>> {
        return local.memberLiveData
    }

    override fun hasMessage(messageId: Int, sender: String?): LiveData<Boolean> {
        return local.hasMessage(messageId, sender)
    }

    /**
     * This runs on the IO dispatcher in GlobalScope, so it returns before the delete finishes, and
     * no caller scope cancels it.
     */
    override fun deleteOvertime(deadLine: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            local.deleteOvertime(deadLine)
        }
    }

    /**
     * This returns before the insert finishes, for the same reason as deleteOvertime.
     */
    override fun insertMessage(message: RongMessageEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            local.insertMessage(message)
        }
    }

    override fun getExecutorTaskDetails(
        date: Calendar,
        taskId: Long,
        push: Int?,
    ): CloudLiveData<CloudResponseEntity<ExecutorTaskDetailsEntity>> {
        return remote.fetchExecutorTaskDetails(date, taskId, push)
    }

    override fun getMasterTaskDetails(taskId: Long): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>> {
        return remote.fetchMasterTaskDetails(taskId)
    }

    override fun getMemberSituation(
        dateTime: DateTime,
        taskId: Long,
    ): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>> {
        return remote.fetchExecutorSituationByDate(dateTime, taskId)
    }

    override fun deleteTask(taskId: Long): CloudLiveData<CloudResponseEntity<Any>> {
        return remote.deleteTask(taskId)
    }

    override fun stopTask(taskId: Long): CloudLiveData<CloudResponseEntity<Any>> {
        return remote.stopTask(taskId)
    }

    override fun fetchSubtypeList(type: String, mainType: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val remoteList = remote.fetchSubTypeData(type, mainType)

            val localList = local.fetchSubListDataByType(type, mainType)

            // A failed call, a non-zero code or missing data falls back to the stored list, which
            // may itself be null, under the same mainType + type key.
            if (remoteList?.code != 0 || remoteList.data == null) {
                local.publishSubListDataList(
                    Pair(
                        first = mainType + type,
                        second = localList,
                    )
                )
                return@launch
            }

            // The cast does not copy, so the entry inserted at 0 becomes part of remoteList.data
            // and is indexed, saved and compared like the server's entries.
            val dataList = remoteList.data as ArrayList<SubTypeData>
            // Every mainType except "3" gets a leading 全部 entry.
            if (mainType != "3") {
                dataList.add(
                    0,
                    SubTypeData(
                        name = "全部",
                        type = "all",
                    )
                )
            }

            // With nothing stored yet, every entry starts selected. Example: [全部, B, crop, D] gets
            // indexes 0, 1, 3, 2.
            if (localList.isNullOrEmpty()) {
                // the current crop's entry goes last, the others keep their order
                var position = 0
                remoteList.data?.forEach { subTypeData ->
                    subTypeData.isSelected = true
                    subTypeData.type = mainType + type
                    if (subTypeData.id == (mainType + "-" + getCropId())) {
                        subTypeData.index = remoteList.data.size-1
                    }else{
                        subTypeData.index = position
                        position++
                    }
                }
                local.saveSubTypeList(remoteList.data)

                local.publishSubListDataList(Pair(first = mainType + type, second = remoteList.data))

                return@launch
            }

            val deleteList = arrayListOf<SubTypeData>()
            val saveList = arrayListOf<SubTypeData>()

            val currentList = arrayListOf<SubTypeData>()

            // Matching relies on SubTypeData equality. Matched entries keep the stored instance,
            // so their saved isSelected and index survive. Entries matched but deselected are
            // neither deleted nor published.
            localList.forEach {
                if (remoteList.data.contains(it)) {
                    if (it.isSelected) {
                        currentList.add(it)
                    }
                } else {
                    deleteList.add(it)
                }
            }

            if (!remoteList.data.isNullOrEmpty()) {
                remoteList.data.forEach {
                    it.type = mainType + type
                    // Only entries with no stored match are treated as new. They are forced
                    // selected and saved.
                    if (!localList.contains(it)) {
                        it.isSelected = true
                        currentList.add(it)

                        // 此处是新增数据
                        it.isSelected = true
                        it.type = mainType + type
                        saveList.add(it)
                    }
                }
            }

            // Stored entries the server no longer returns are removed before the new ones are
            // added.
            if (deleteList.size != 0) {
                deleteSubTypeLocal(deleteList)
            }

            if (saveList.size != 0) {
                addSubTypeListLocal(saveList)
            }

            // The published order is the selected stored entries in stored order, followed by the
            // new server entries.
            local.publishSubListDataList(Pair(first = mainType + type, second = currentList))
        }
    }

}
