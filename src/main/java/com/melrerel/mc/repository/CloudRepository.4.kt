package com.melrerel.mc.repository

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CloudRepository constructor(private val local: ILocalCloudDataSource, private val remote: IRemoteCloudDataSource) : ICloudRepository {

    override fun fetchSubTypeManagerList(type: String, mainType: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val fetchRemote=remote.fetchSubTypeData(type,mainType)
            val localData=local.fetchSubListDataByType(type,mainType)
            // A failed call, a nonzero code or missing data publishes the local list, which may be
            // null, under the same key.
            if(null==fetchRemote||fetchRemote.code!=0||null==fetchRemote.data){
                local.publishSubListDataList(Pair(mainType+type+"_all",localData))
            }else {
                // This cast requires the response data to be an ArrayList, and adding to it
                // mutates the response list.
                val serverData = fetchRemote.data as ArrayList<SubTypeData>
                // Except for mainType "3", an "all" entry is put at position 0, so it takes part
                // in the diff and gets index 0 on first insert.
                if(mainType!="3"){
                    serverData.add(
                        0, SubTypeData(
                            "全部", 0L,
                            "all",0,false
                        )
                    )
                }
                if (!localData.isNullOrEmpty()) {
                    val deleteList = ArrayList<SubTypeData>()
                    val addList = ArrayList<SubTypeData>()
                    val resultList = ArrayList<SubTypeData>()
                    //比较后服务端多或少的差异，进行更新数据库并返回数据
                    for (entity in localData) {
                        // Membership uses SubTypeData equality, so the fields its equals compares
                        // decide what counts as removed or added.
                        if (!serverData.contains(entity)) {
                            deleteList.add(entity)
                        } else {
                            // Kept entries come from the local list, preserving their stored
                            // selected and index values, and new server entries follow them.
                            resultList.add(entity)
                        }
                    }
                    if (serverData.isNotEmpty()) {
                        for (entity in serverData) {
                            entity.type=mainType+type
                            if (!localData.contains(entity)) {
                                entity.selected = true
                                addList.add(entity)
                                resultList.add(entity)
                            }
                        }
                    }

                    // Delete and add are launched as separate coroutines, and the publish below
                    // does not wait for them.
                    if (deleteList.size != 0) {
                        deleteSubTypeLocal(deleteList)
                    }
                    if (addList.size != 0) {
                        addSubTypeListLocal(addList)
                    }
                    local.publishSubListDataList(Pair(mainType+type+"_all",resultList))
                } else {
                    //首次数据插入，需要处理index问题
                    var index = 0
                    for (i in serverData.indices) {
                        // On first insert, the entry whose id equals mainType + "-" + getCropId()
                        // is moved to the last index and the rest keep their order. With four
                        // entries and that match at position 1, the indices become 0, 3, 1, 2.
                        if (serverData[i].id == mainType+"-" + getCropId()) {
                            serverData[i].index = serverData.size-1
                        } else {
                            serverData[i].index = index
                            index++
                        }
                        serverData[i].selected=true
                        serverData[i].type=mainType+type
                    }
                    local.saveSubTypeList(serverData)
                    local.publishSubListDataList(Pair(mainType+type+"_all",serverData))
                }
            }
        }
    }

    override fun getTaskFilterRule(): Array<Int> {
        return local.getTaskFilterRule()
    }

    override fun saveTaskFilterRule(rule: Array<Int>) {
        local.saveTaskFilterRule(rule)
    }

    override suspend fun fetchSubTypeListLocal(type: String?, mainType: String?): List<SubTypeData>? {
        return local.fetchSubListDataByType(type, mainType)
    }

    override fun updateSubTypeListLocal(subTypeList: ArrayList<SubTypeData>) {
        GlobalScope.launch(Dispatchers.IO) {
            local.updateSubTypeList(subTypeList)
        }
    }

    override fun updateSubTypeLocal(subType: SubTypeData) {
        GlobalScope.launch(Dispatchers.IO) {
            local.updateSubType(subType)
        }
    }

    override fun addSubTypeListLocal(subTypeList: ArrayList<SubTypeData>) {
        GlobalScope.launch(Dispatchers.IO) {
            local.saveSubTypeList(subTypeList)
        }
    }

    override fun addSubTypeLocal(subType: SubTypeData) {
        GlobalScope.launch(Dispatchers.IO) {
            local.saveSubType(subType)
        }
    }

    override fun deleteSubTypeLocal(subTypeList: ArrayList<SubTypeData>) {
        GlobalScope.launch(Dispatchers.IO) {
            local.deleteSubTypeList(subTypeList)
        }
    }

    override fun subTypeListLiveData(): LiveData<Pair<String, List<SubTypeData>>> {
        return local.getSubTypeListLiveData()
    }

}
