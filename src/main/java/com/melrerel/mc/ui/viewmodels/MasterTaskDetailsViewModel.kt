/*
 * Loads one master task's details and sorts its executors into per-department lists that the
 * screen can filter without another request. getTaskDetails and getSituationByDate run the same
 * processing: they rebuild deptSituationMap, copy the task-wide targets onto each executor, attach
 * a sorted department list to the entity and post it to dataLiveData. The filter methods only read
 * that map, so they give useful results only after a fetch has succeeded. deleteTask and stopTask
 * report on a separate handle stream, and request errors go to errorLiveData.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.hutool.core.date.DateTime
import com.melrerel.mc.modules.DeptMini
import com.melrerel.mc.modules.ExecutorSituation
import com.melrerel.mc.modules.MasterTaskDetailsEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.log

/**
 * The base class is parameterised with a String and entity pair, but this class posts its results
 * through its own LiveData fields.
 */
class MasterTaskDetailsViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, MasterTaskDetailsEntity>>(repository) {
    /**
     * Holds the latest fetched entity, after its depts list has been replaced with the sorted,
     * deduplicated one.
     */
    val dataLiveData = MutableLiveData<MasterTaskDetailsEntity>()

    /**
     * Shared by deleteTask and stopTask; observers tell the two actions apart by the tag.
     */
    private val _handleLiveData = MutableLiveData<HandleResult>()
    val handleLiveData: LiveData<HandleResult>
        get() { return _handleLiveData }

    /**
     * Filtered executor lists; a dept id not in the map posts null here.
     */
    val filterLiveData = MutableLiveData<List<ExecutorSituation>>()

    // Key -1 holds every executor, regardless of department.
    private val deptSituationMap: HashMap<Long, ArrayList<ExecutorSituation>> = HashMap()

    fun getTaskDetails(taskId: Long) {
        repository.getMasterTaskDetails(taskId).observeForever {
            onSuccess {
                // Clearing first keeps executors from an earlier fetch out of the new grouping.
                deptSituationMap.clear()
                val set: HashSet<DeptMini> = HashSet()

                it.data?.executorSituationList?.forEach { executor ->
                    executor.depts?.forEach { dept ->
                        set.add(dept)
                        // A dept with a null id is grouped under key 0; an executor in depts 3 and
                        // 5 is added to both lists.
                        if (deptSituationMap[dept.id ?: 0] == null) {
                            deptSituationMap[dept.id ?: 0] = ArrayList()
                        }
                        deptSituationMap[dept.id ?: 0]!!.add(executor)
                    }

                    // Every executor gets the same task-wide targets, so each row can show its
                    // progress against them.
                    executor.shareTarget = it.data.shareNums
                    executor.visitorTarget = it.data.visitorsNums
                    executor.clueTarget = it.data.newClueNums
                    executor.customerTarget = it.data.customerNewNums

                }

                // This list is the entity's own executor list, so executors with no depts appear
                // only here.
                it.data?.executorSituationList?.let { situations ->
                    deptSituationMap[-1] = situations
                }


                val list: ArrayList<DeptMini>

                // The synthetic id -1 entry is added only when there are two or more distinct
                // depts (by DeptMini equality), and its id matches the all-executors key.
                if (set.size > 1) {
                    set.add(DeptMini(-1, "我的所有部门", -1, true))
                }

                list = ArrayList(set)


                // Ascending by id with null treated as 0, so the -1 entry sorts first: ids 5, -1,
                // 3 become -1, 3, 5.
                list.sortWith { v1, v2 ->
                    ((v1.id ?: 0) - (v2.id ?: 0)).toInt()
                }
                it.data?.depts = list

                dataLiveData.postValue(
                    it.data,
                )
            }
            onRequestFailed { code, message ->
                errorLiveData.postValue(
                    Pair(code, message),
                )
            }
            onFailed {
                errorLiveData.postValue(
                    Pair(-1, "未知错误"),
                )
            }
        }
    }

    /**
     * Posts the stored list itself, not a copy.
     */
    fun getSituationByDept(id: Long) {
        filterLiveData.postValue(deptSituationMap[id])
    }

    /**
     * Keeps the order of the all-executors list; if nothing has been loaded yet it posts an empty
     * list.
     */
    fun getSituationBySales(ids: Set<Long>) {
        val list = ArrayList<ExecutorSituation>()
        deptSituationMap[-1]?.forEach {
            if (ids.contains(it.id)) {
                list.add(it)
            }
        }
        filterLiveData.postValue(list)
    }

    /**
     * Same processing as getTaskDetails, but the data comes from the member-situation request for
     * the given date.
     */
    fun getSituationByDate(dateTime: DateTime, taskId: Long) {
        repository.getMemberSituation(dateTime, taskId).observeForever {
            onSuccess {
                log("master", "success ")
                // Replaces the previous grouping, so filters applied later work on this date's
                // data.
                deptSituationMap.clear()
                val set: HashSet<DeptMini> = HashSet()

                it.data?.executorSituationList?.forEach { executor ->
                    executor.depts?.forEach { dept ->
                        set.add(dept)
                        if (deptSituationMap[dept.id ?: 0] == null) {
                            deptSituationMap[dept.id ?: 0] = ArrayList()
                        }
                        deptSituationMap[dept.id ?: 0]!!.add(executor)
                    }

                    executor.shareTarget = it.data.shareNums
                    executor.visitorTarget = it.data.visitorsNums
                    executor.clueTarget = it.data.newClueNums
                    executor.customerTarget = it.data.customerNewNums

                }

                it.data?.executorSituationList?.let { situations ->
                    deptSituationMap[-1] = situations
                }


                val list: ArrayList<DeptMini>

                if (set.size > 1) {
                    set.add(DeptMini(-1, "我的所有部门", -1, true))
                }

                list = ArrayList(set)


                list.sortWith { v1, v2 ->
                    ((v1.id ?: 0) - (v2.id ?: 0)).toInt()
                }
                it.data?.depts = list
                dataLiveData.postValue(
                    it.data,
                )
            }
            // Here the failure text from the callback is passed on, unlike the fixed message in
            // getTaskDetails.
            onFailed {
                log("master", "failed $it")
                errorLiveData.postValue(
                    Pair(-1, it),
                )
            }
            onRequestFailed { code, message ->
                log("master", "message = $message")
                errorLiveData.postValue(
                    Pair(code, message),
                )
            }
        }
    }

    /**
     * On success only the tag "delete_<taskId>" is set; failures also carry a code, with -1 for
     * non-request failures.
     */
    fun deleteTask(taskId: Long) {
        repository.deleteTask(taskId).observeForever {
            onSuccess {
                _handleLiveData.postValue(
                    HandleResult(
                        tag = "delete_${taskId}",
                    ),
                )
            }
            onRequestFailed { code, message ->
                _handleLiveData.postValue(
                    HandleResult(
                        tag = "delete_${taskId}",
                        code = code,
                        message = message,
                    ),
                )
            }
            onFailed {
                _handleLiveData.postValue(
                    HandleResult(
                        tag = "delete_${taskId}",
                        code = -1,
                        message = it,
                    ),
                )
            }
        }
    }

    /**
     * Reports like deleteTask, but with tags of the form "stop_<taskId>".
     */
    fun stopTask(taskId: Long) {
        repository.stopTask(taskId).observeForever {
            onSuccess {
                _handleLiveData.postValue(
                    HandleResult(
                        tag = "stop_${taskId}",
                    ),
                )
            }
            onRequestFailed { code, message ->
                _handleLiveData.postValue(
                    HandleResult(
                        tag = "stop_${taskId}",
                        code = code,
                        message = message,
                    ),
                )
            }
            onFailed {
                _handleLiveData.postValue(
                    HandleResult(
                        tag = "stop_${taskId}",
                        code = -1,
                        message = it,
                    ),
                )
            }
        }
    }
}
